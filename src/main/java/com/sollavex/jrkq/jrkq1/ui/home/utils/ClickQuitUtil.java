package com.sollavex.jrkq.jrkq1.ui.home.utils;

import android.os.SystemClock;

/** Drops repeated taps: a tap within a second after the last one taken is refused. */
public class ClickQuitUtil {
    private static final long INTERVAL = 1000;
    private static long lastClick;

    /** True when this tap comes too soon after the last one and should be dropped. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClick != 0 && now - lastClick < INTERVAL) {
            return true;
        }
        lastClick = now;
        return false;
    }
}
