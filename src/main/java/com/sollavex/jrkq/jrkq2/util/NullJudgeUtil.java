/*
 * Returns an empty string for null or empty input; any other value passes through unchanged.
 */
package com.sollavex.jrkq.jrkq2.util;

import android.text.TextUtils;

/**
 * 判断是否为空
 */
public class NullJudgeUtil {

    public static String emptyToBlank(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

}
