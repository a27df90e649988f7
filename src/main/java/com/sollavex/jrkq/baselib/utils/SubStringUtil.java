package com.sollavex.jrkq.baselib.utils;

/** Shortens names for narrow places. */
public class SubStringUtil {

    /** The first {@code max} characters followed by "…" when the text is longer; null gives "". */
    public static String ellipsize(String text, int max) {
        if (text == null) {
            return "";
        }
        return text.length() > max ? text.substring(0, max) + "…" : text;
    }
}
