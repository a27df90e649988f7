package com.sollavex.jrkq.baselib.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sollavex.jrkq.baselib.data.match.MatchScheduleListItemBean;
import com.sollavex.jrkq.baselib.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The ids of the matches a user (or, for a guest, the device) follows, per sport type, kept on the
 * device so the attention badges can count them without a request.
 */
public class FollowedRepository {
    private static final String PREFS = "followed_matches";

    /** Keeps the followed matches of a sport type for the user (or the device key of a guest). */
    public static void saveFollowed(String userId, String deviceKey, int matchType, List<MatchScheduleListItemBean> matches) {
        List<long[]> entries = new ArrayList<>();
        if (matches != null) {
            for (MatchScheduleListItemBean match : matches) {
                entries.add(new long[]{match.matchId, match.leagueId});
            }
        }
        prefs().edit().putString(key(userId, deviceKey, matchType), new Gson().toJson(entries)).apply();
    }

    public static List<String> getFollowedIds(String userId, String deviceKey, int matchType) {
        return getFollowedIds(userId, deviceKey, matchType, -1);
    }

    /** The followed match ids of a sport type, of one league ({@code leagueId} -1: all leagues). */
    public static List<String> getFollowedIds(String userId, String deviceKey, int matchType, int leagueId) {
        List<String> ids = new ArrayList<>();
        String json = prefs().getString(key(userId, deviceKey, matchType), null);
        if (TextUtils.isEmpty(json)) {
            return ids;
        }
        List<long[]> entries = new Gson().fromJson(json, new TypeToken<List<long[]>>() {
        }.getType());
        for (long[] entry : entries) {
            if (leagueId == -1 || entry[1] == leagueId) {
                ids.add(String.valueOf(entry[0]));
            }
        }
        return ids;
    }

    /** Forgets everything kept for the user (on logout). */
    public static void clear(String userId) {
        SharedPreferences prefs = prefs();
        SharedPreferences.Editor editor = prefs.edit();
        String prefix = owner(userId, null) + "_";
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith(prefix)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    public static void clearFollowed(String userId) {
        clear(userId);
    }

    private static String key(String userId, String deviceKey, int matchType) {
        return owner(userId, deviceKey) + "_" + matchType;
    }

    private static String owner(String userId, String deviceKey) {
        return TextUtils.isEmpty(userId) ? "device:" + deviceKey : "user:" + userId;
    }

    private static SharedPreferences prefs() {
        return AppUtils.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
