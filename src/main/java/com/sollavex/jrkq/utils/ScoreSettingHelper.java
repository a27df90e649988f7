/*
 * Keeps one key-to-setting map per sport in memory. Each map is loaded from the preferences' JSON
 * on first use and replaced on each update, which also writes the new entries back as a JSON
 * array. The four getters and four updaters only pick the sport name; all of them go through map
 * and update, which are synchronized on the class.
 */
package com.sollavex.jrkq.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.collection.SimpleArrayMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sollavex.jrkq.baselib.data.SettingData;
import com.sollavex.jrkq.baselib.utils.AppUtils;

import java.util.List;

/** The match-push settings of each sport by key, kept in the preferences between launches. */
public class ScoreSettingHelper {
    private static final String PREFS = "score_settings";
    /**
     * Maps each sport name to its cached map. The getters hand out these same map objects, so an
     * update changes what earlier callers already hold.
     */
    private static final SimpleArrayMap<String, SimpleArrayMap<String, SettingData>> MAPS = new SimpleArrayMap<>();

    public static SimpleArrayMap<String, SettingData> getFootballSettingMap() {
        return map("football");
    }

    public static SimpleArrayMap<String, SettingData> getBasketballSettingMap() {
        return map("basketball");
    }

    public static SimpleArrayMap<String, SettingData> getTennisSettingMap() {
        return map("tennis");
    }

    public static SimpleArrayMap<String, SettingData> getBaseballSettingMap() {
        return map("baseball");
    }

    public static void updateFootballSettings(List<SettingData> settings) {
        update("football", settings);
    }

    public static void updateBasketballSettings(List<SettingData> settings) {
        update("basketball", settings);
    }

    public static void updateTennisSettings(List<SettingData> settings) {
        update("tennis", settings);
    }

    public static void updateBaseballSettings(List<SettingData> settings) {
        update("baseball", settings);
    }

    /** Replaces the sport's settings with the list (entries without a key are left out). */
    private static synchronized void update(String sport, List<SettingData> settings) {
        SimpleArrayMap<String, SettingData> map = map(sport);
        map.clear();
        if (settings != null) {
            for (SettingData setting : settings) {
                if (setting != null && setting.getKey() != null) {
                    // A repeated key keeps the last entry: [A with key x, B with key null, C with
                    // key x] leaves {x: C}.
                    map.put(setting.getKey(), setting);
                }
            }
        }
        // Copied into an array in the map's own order, so Gson writes a plain JSON array that
        // map() can read back as a list.
        SettingData[] values = new SettingData[map.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = map.valueAt(i);
        }
        // apply() writes in the background; the cached map is already current.
        prefs().edit().putString(sport, new Gson().toJson(values)).apply();
    }

    private static synchronized SimpleArrayMap<String, SettingData> map(String sport) {
        SimpleArrayMap<String, SettingData> map = MAPS.get(sport);
        if (map == null) {
            map = new SimpleArrayMap<>();
            // A sport that was never saved reads as "[]", giving an empty map.
            List<SettingData> saved = new Gson().fromJson(prefs().getString(sport, "[]"), new TypeToken<List<SettingData>>() {
            }.getType());
            for (SettingData setting : saved) {
                map.put(setting.getKey(), setting);
            }
            // Cached so the preferences are parsed only once per sport.
            MAPS.put(sport, map);
        }
        return map;
    }

    private static SharedPreferences prefs() {
        return AppUtils.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
