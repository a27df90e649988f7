/*
 * Typed getters and setters over the private "sp_common" file. Each call fetches the file from the
 * application context, and every setter commits with apply().
 */
package com.sollavex.jrkq.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.sollavex.jrkq.common.baseapp.AppContext;

/** App-wide settings in one SharedPreferences file. */
public class SpUtil {
    private static final String FILE = "sp_common";

    /**
     * Package-private so that AndroidSpUtils writes to the same file.
     */
    static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * Tells a key that was never written apart from one stored with a value equal to a getter's
     * default.
     */
    public static boolean contains(String key) {
        return prefs().contains(key);
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply() returns at once. The new value is visible to reads in this process immediately
        // and is written to disk later.
        prefs().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        // An absent key reads as false.
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
