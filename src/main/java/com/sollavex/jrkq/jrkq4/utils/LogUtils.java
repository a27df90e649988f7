/*
 * Writes the SDK's log lines under one tag, gated by two process-wide switches that start off.
 * Error lines need showLog, and debug lines need both showLog and debug.
 */
package com.sollavex.jrkq.jrkq4.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "TYDomain";
    private static boolean showLog;
    private static boolean debug;

    /** showLog: log at all; debug: also the debug lines. */
    public static void setEnabled(boolean showLog, boolean debug) {
        LogUtils.showLog = showLog;
        LogUtils.debug = debug;
    }

    public static void debug(String msg) {
        if (showLog && debug) {
            Log.d(TAG, msg);
        }
    }

    public static void error(String msg) {
        if (showLog) {
            Log.e(TAG, msg);
        }
    }
}
