package com.sollavex.jrkq.common.utils;

import android.os.SystemClock;
import android.view.View;

/** A click listener that ignores clicks following the last handled one within 500 ms. */
public abstract class OnSingleClickListener implements View.OnClickListener {
    private static final long INTERVAL = 500;
    private long lastClick;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClick != 0 && now - lastClick < INTERVAL) {
            return;
        }
        lastClick = now;
        onSingleClick(v);
    }

    public abstract void onSingleClick(View v);
}
