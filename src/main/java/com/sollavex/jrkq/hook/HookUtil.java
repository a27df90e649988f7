package com.sollavex.jrkq.hook;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

/**
 * Guards views against repeated taps: a tap that starts less than {@link #INTERVAL_MS} after the
 * last accepted tap ended is swallowed, so the view's own click and check listeners see it once.
 */
public class HookUtil {
    private static final long INTERVAL_MS = 800;

    public static void preventRepeatClick(View view) {
        if (view != null) {
            view.setOnTouchListener(new RepeatGuard());
        }
    }

    public static void hookClick(View view) {
        preventRepeatClick(view);
    }

    public static void hookCheckBox(CheckBox checkBox) {
        preventRepeatClick(checkBox);
    }

    public static void hook(CheckBox checkBox) {
        preventRepeatClick(checkBox);
    }

    private static final class RepeatGuard implements View.OnTouchListener {
        private long lastTapEnd = -INTERVAL_MS;
        private boolean swallowing;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                swallowing = SystemClock.uptimeMillis() - lastTapEnd < INTERVAL_MS;
            }
            boolean swallow = swallowing;
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                if (!swallowing && action == MotionEvent.ACTION_UP) {
                    lastTapEnd = SystemClock.uptimeMillis();
                }
                swallowing = false;
            }
            return swallow;
        }
    }
}
