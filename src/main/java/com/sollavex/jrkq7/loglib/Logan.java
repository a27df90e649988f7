/*
 * Static wrappers over android.util.Log that differ only in level (debug, info, verbose or warn)
 * and in whether the caller's tag or TAG is used. Most methods pass the message through
 * String.valueOf, so a null message logs as null instead of failing. debug joins msg and data by
 * concatenation, so debug("count=", 3) logs count=3.
 */
package com.sollavex.jrkq7.loglib;

import android.util.Log;

/**
 * The app's log. Everything goes to {@link Log}; a call without a tag logs under {@link #TAG}.
 */
public class Logan {
    private static final String TAG = "Logan";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logWithTag(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logEvent(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void debug(String msg, Object data) {
        Log.d(TAG, msg + data);
    }

    public static void record(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void write(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void writeTagged(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void verbose(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }
}
