package com.sollavex.jrkq.user.utils;

/** Drops a second tap on the same view within half a second. */
public class ButtonUtils {
    private static final long INTERVAL = 500;
    private static int lastId;
    private static long lastTime;

    public static synchronized boolean isFastDoubleClick(int viewId) {
        long now = android.os.SystemClock.elapsedRealtime();
        boolean fast = viewId == lastId && now >= lastTime && now - lastTime < INTERVAL;
        lastId = viewId;
        lastTime = now;
        return fast;
    }

    public static boolean isFastClick(int viewId) {
        return isFastDoubleClick(viewId);
    }
}
