package com.sollavex.jrkq.jrkq.utils;

import android.text.TextUtils;

/** Null-safe string helpers. */
public class StringUtils {

    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    /** True when the text is null or empty. */
    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }
}
