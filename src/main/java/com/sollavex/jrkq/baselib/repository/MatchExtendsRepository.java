package com.sollavex.jrkq.baselib.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.sollavex.jrkq.baselib.dao.DatabaseManager;
import com.sollavex.jrkq.baselib.entity.MatchExtendsEntity;
import com.sollavex.jrkq.baselib.utils.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The matches' extras (see {@link MatchExtendsEntity}) kept on the device by match id, and when
 * each kind of list data was last refreshed.
 */
public class MatchExtendsRepository {
    private static final String PREFS = "match_extends";
    private static final String KEY_UPDATE_TIME = "update_time_";
    private static final String KEY_MATCH = "match_";

    /** Remembers when the list data of a kind (1: odds and extras) was last refreshed. */
    public static void saveUpdateTime(int type, long timeMillis) {
        prefs().edit().putLong(KEY_UPDATE_TIME + type, timeMillis).apply();
    }

    /** Keeps the extras the list requested, replacing earlier ones of the same matches. */
    public static void saveExtends(Map<Integer, MatchExtendsEntity> extendsData) {
        SharedPreferences.Editor editor = prefs().edit();
        Gson gson = new Gson();
        for (Map.Entry<Integer, MatchExtendsEntity> entry : extendsData.entrySet()) {
            editor.putString(KEY_MATCH + entry.getKey(), gson.toJson(entry.getValue()));
        }
        editor.apply();
    }

    /** The kept extras of the matches, by match id; matches without any are left out. */
    public static void queryExtends(List<Integer> matchIds, DatabaseManager.DatabaseCallback<HashMap<Integer, MatchExtendsEntity>> callback) {
        DatabaseManager.query(() -> {
            SharedPreferences prefs = prefs();
            Gson gson = new Gson();
            HashMap<Integer, MatchExtendsEntity> result = new HashMap<>();
            for (Integer matchId : matchIds) {
                String json = prefs.getString(KEY_MATCH + matchId, null);
                if (json != null) {
                    result.put(matchId, gson.fromJson(json, MatchExtendsEntity.class));
                }
            }
            return result;
        }, callback);
    }

    public static void queryMatchExtends(List<Integer> matchIds, DatabaseManager.DatabaseCallback<HashMap<Integer, MatchExtendsEntity>> callback) {
        queryExtends(matchIds, callback);
    }

    private static SharedPreferences prefs() {
        return AppUtils.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
