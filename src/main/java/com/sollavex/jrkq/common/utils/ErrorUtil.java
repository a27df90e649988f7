package com.sollavex.jrkq.common.utils;

import android.text.TextUtils;

/** The text an error page shows for a server message. */
public class ErrorUtil {

    public static String getErrorMessage(String msg) {
        return TextUtils.isEmpty(msg) ? "网络异常，请稍后重试" : msg;
    }
}
