/*
 * Two ways of writing to the shared settings file: put picks the typed SharedPreferences setter
 * from the runtime class of the value, while the boolean pair passes straight through to SpUtil,
 * so a key written here reads back through SpUtil and the other way round.
 */
package com.sollavex.jrkq.common.utils;

import android.content.SharedPreferences;

/** Stores switches and flags of any simple type in the same file as {@link SpUtil}. */
public class AndroidSpUtils {

    /**
     * A null value removes the key. Any type not matched above, such as a Double or a String, is
     * stored as its toString() text, so it must be read back with getString.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = SpUtil.prefs().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        // apply() commits to memory at once and writes the file in the background.
        editor.apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return SpUtil.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        SpUtil.putBoolean(key, value);
    }
}
