package com.sollavex.jrkq.jrkq1.ui.home.listener;

import android.os.SystemClock;
import android.view.View;

/** A click listener that ignores taps coming within half a second of the last one it passed on. */
public abstract class OnMultiClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 500;
    private long lastClick;

    public abstract void onMultiClick(View v);

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClick == 0 || now - lastClick >= MIN_INTERVAL) {
            lastClick = now;
            onMultiClick(v);
        }
    }
}
