package com.sollavex.jrkq.baselib.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sollavex.jrkq.baselib.entity.MatchLib;
import com.sollavex.jrkq.baselib.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's followed leagues (the "hot schedule") as last saved, kept on the device so the
 * match library and the league pages read the same set without asking the server.
 */
public class HotScheduleManager {
    private static final String PREFS = "hot_schedule";
    private static final String KEY_MATCH_LIBS = "match_libs";

    private static List<MatchLib> cached;

    /** Shares a just-saved list with the other screens and keeps it on the device. */
    public static void setMatchLibs(List<MatchLib> matchLibs) {
        saveCache(matchLibs);
    }

    public static synchronized void saveCache(List<MatchLib> matchLibs) {
        cached = matchLibs == null ? new ArrayList<>() : new ArrayList<>(matchLibs);
        AppUtils.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_MATCH_LIBS, new Gson().toJson(cached)).apply();
    }

    /** A copy of the saved list (empty when nothing was saved). */
    public static synchronized List<MatchLib> selectCached() {
        if (cached == null) {
            String json = AppUtils.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_MATCH_LIBS, null);
            List<MatchLib> saved = TextUtils.isEmpty(json) ? null
                    : new Gson().<List<MatchLib>>fromJson(json, new TypeToken<List<MatchLib>>() {
                    }.getType());
            cached = saved == null ? new ArrayList<>() : saved;
        }
        return new ArrayList<>(cached);
    }
}
