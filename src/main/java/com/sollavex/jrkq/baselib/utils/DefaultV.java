package com.sollavex.jrkq.baselib.utils;

import android.text.TextUtils;

/** Null-safe defaults for values shown or logged. */
public class DefaultV {
    private static final String DEFAULT_TEXT = "--";

    public static String orEmpty(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    public static String get(String value) {
        return value == null ? "" : value;
    }

    public static String nonNull(String value) {
        return get(value);
    }

    /** The text, or "--" when it is empty. */
    public static String orDefault(String value) {
        return TextUtils.isEmpty(value) ? DEFAULT_TEXT : value;
    }
}
