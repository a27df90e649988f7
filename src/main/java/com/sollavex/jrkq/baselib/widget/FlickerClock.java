/*
 * Blinks the text by switching its alpha between fully shown and hidden every 500 ms while
 * flickering is on. The flag survives a detach, so attaching again restarts the blink. Each start
 * first removes any pending blink, so only one chain runs.
 */
package com.sollavex.jrkq.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The minute mark (') after a running match's clock; it blinks every half second while on. */
public class FlickerClock extends AppCompatTextView {
    private final Runnable blink = new Runnable() {
        @Override
        public void run() {
            // Alpha above 0.5 counts as shown, so 1 becomes 0 and 0 becomes 1; the runnable then
            // posts itself again.
            setAlpha(getAlpha() > 0.5f ? 0f : 1f);
            postDelayed(this, 500);
        }
    };

    private boolean flickering;

    public FlickerClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFlicker(boolean flicker) {
        flickering = flicker;
        removeCallbacks(blink);
        setAlpha(1f);
        if (flicker) {
            postDelayed(blink, 500);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(blink);
        setAlpha(1f);
        if (flickering) {
            postDelayed(blink, 500);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(blink);
        super.onDetachedFromWindow();
    }
}
