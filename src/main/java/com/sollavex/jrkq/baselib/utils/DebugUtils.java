package com.sollavex.jrkq.baselib.utils;

import android.content.pm.ApplicationInfo;

import com.sollavex.jrkq.baselib.R;

/**
 * The build the app runs as: debuggable or not, and its server environment (string resource
 * {@code app_env}: "dev", "test", "beta" or "release").
 */
public class DebugUtils {

    public static boolean isDebug() {
        return (AppUtils.getAppContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDev() {
        return "dev".equals(env());
    }

    public static boolean isTest() {
        return "test".equals(env());
    }

    public static boolean isBeta() {
        return "beta".equals(env());
    }

    private static String env() {
        return AppUtils.getString(R.string.app_env);
    }
}
