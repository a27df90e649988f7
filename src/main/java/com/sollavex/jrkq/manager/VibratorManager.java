/*
 * Keeps an on/off flag in AndroidSpUtils and reads it again on every vibrate, so a change in the
 * settings applies from the next tap. A single shared touch listener pulses when a tap ends inside
 * the view. The many binding methods all lead to bindVibrate for single views or to bind for tab
 * bars. bind walks the bar's children now and again after each layout change of the bar. That is
 * how tabs added later get the listener. A tag on the bar makes sure the layout listener is added
 * only once.
 */
package com.sollavex.jrkq.manager;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.common.utils.AndroidSpUtils;
import com.sollavex.jrkq.baselib.R;

/**
 * Touch vibration. It is off until the user switches it on in the settings ({@link #setEnabled});
 * then {@link #vibrate} gives a short pulse. Bound views pulse when a tap on them ends, next to
 * their own listeners; bound tab bars do the same for every tab, also for tabs added later.
 */
public class VibratorManager {
    public static final VibratorManager INSTANCE = new VibratorManager();
    public static final VibratorManager Companion = INSTANCE;
    public static final VibratorManager instance = INSTANCE;
    /**
     * A missing value counts as off, so vibration stays off until setEnabled(true) has been
     * stored.
     */
    private static final String KEY_TOUCH_SHOCK = "KEY_TOUCH_SHOCK";
    private static final long PULSE_MS = 30;

    /**
     * One listener instance is shared by every bound view.
     */
    private final View.OnTouchListener tapListener = (view, event) -> {
        // Only a lift that ends inside the view's own bounds pulses. For a view 100 px wide, a
        // lift at x=120 (dragged off) gives no pulse.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && event.getX() >= 0 && event.getY() >= 0
                && event.getX() <= view.getWidth() && event.getY() <= view.getHeight()) {
            vibrate();
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    };
    /**
     * Runs on every layout change of the bar and binds the clickable children again. Binding a
     * child a second time sets the same listener, so it changes nothing.
     */
    private final View.OnLayoutChangeListener tabsListener =
            (v, l, t, r, b, oldL, oldT, oldR, oldB) -> bindClickable((ViewGroup) v);

    public static void shake() {
        INSTANCE.vibrate();
    }

    /**
     * Null entries are skipped by bindVibrate, but the array itself must not be null.
     */
    public static void bindViews(View[] views) {
        for (View view : views) {
            INSTANCE.bindVibrate(view);
        }
    }

    public void setEnabled(boolean enabled) {
        AndroidSpUtils.putBoolean(KEY_TOUCH_SHOCK, enabled);
    }

    public void vibrate() {
        if (!AndroidSpUtils.getBoolean(KEY_TOUCH_SHOCK, false)) {
            return;
        }
        // Either check below ends the call quietly: the service may be missing, or the device may
        // have no vibrator.
        Vibrator vibrator = (Vibrator) AppUtils.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        // VibrationEffect needs API 26; older systems use the plain vibrate call with a length in
        // milliseconds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(PULSE_MS, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(PULSE_MS);
        }
    }

    public void bindVibrate(View view) {
        if (view != null) {
            // A view holds only one touch listener, so this replaces any set before. A later
            // setOnTouchListener on the view removes the pulse.
            view.setOnTouchListener(tapListener);
        }
    }

    public void bindClickVibrate(View view) {
        // Same as bindVibrate.
        bindVibrate(view);
    }

    public void vibrateOnClick(View view) {
        // Same as bindVibrate.
        bindVibrate(view);
    }

    public void bindCheckBoxes(CheckBox... boxes) {
        for (CheckBox box : boxes) {
            // Null boxes are skipped by bindVibrate.
            bindVibrate(box);
        }
    }

    /** Every clickable view inside the bar (its tabs) pulses on tap. Binding twice changes nothing. */
    public void bind(ViewGroup tabBar) {
        if (tabBar == null) {
            return;
        }
        // The current children are bound on every call; the tag below guards only the layout
        // listener.
        bindClickable(tabBar);
        // The tag is keyed by vibrator_tabs_bound, so calling bind twice on one bar adds the
        // layout listener once.
        if (tabBar.getTag(R.id.vibrator_tabs_bound) == null) {
            tabBar.setTag(R.id.vibrator_tabs_bound, Boolean.TRUE);
            tabBar.addOnLayoutChangeListener(tabsListener);
        }
    }

    public void bindTabLayout(ViewGroup tabBar) {
        // Each tab-bar method from here on just calls bind.
        bind(tabBar);
    }

    public void attachToTabLayout(ViewGroup tabBar) {
        bind(tabBar);
    }

    public void bindTabVibration(ViewGroup tabBar) {
        bind(tabBar);
    }

    public void setupVibrate(ViewGroup tabBar) {
        bind(tabBar);
    }

    public void attachView(ViewGroup tabBar) {
        bind(tabBar);
    }

    /**
     * Walks the tree depth-first. Clickable views get the listener. Every ViewGroup is searched
     * further down, whether it is clickable or not, so tabs nested inside wrappers are reached
     * too.
     */
    private void bindClickable(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.isClickable()) {
                child.setOnTouchListener(tapListener);
            }
            if (child instanceof ViewGroup) {
                bindClickable((ViewGroup) child);
            }
        }
    }
}
