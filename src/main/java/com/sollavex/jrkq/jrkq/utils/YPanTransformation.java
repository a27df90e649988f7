package com.sollavex.jrkq.jrkq.utils;

import android.text.TextUtils;

/**
 * Basketball handicap lines as the rows show them. A line is given as the host's handicap: "-3.5"
 * means the host gives 3.5 points, so it is shown on the host's (left) side, without its sign.
 */
public class YPanTransformation {
    public static CharSequence format(Object value) {
        String text = value == null ? "" : value.toString().trim();
        return text.startsWith("-") || text.startsWith("+") ? text.substring(1) : text;
    }

    public static boolean isHostSide(Object value) {
        return value != null && !TextUtils.isEmpty(value.toString()) && value.toString().trim().startsWith("-");
    }

    public static boolean isLeftSide(Object value) {
        return isHostSide(value);
    }
}
