package com.sollavex.jrkq.jrkq.ui.match.widget;

import android.animation.TypeEvaluator;

/**
 * Interpolates between two integer values that represent ARGB colors.
 */
public class ArgbEvaluator implements TypeEvaluator {

    /** Shared instance that callers may use instead of creating their own; the evaluator holds no state. */
    public static ArgbEvaluator getInstance() {
        return sInstance;
    }

    private static final ArgbEvaluator sInstance = new ArgbEvaluator();

    /**This function returns the calculated in-between value for a color
     * interpolating between two integer values representing colors.
     * @param fraction how far between the two values does the running animation represent
     * @param startValue the start value
     * @param endValue the end value
     * @return the in-between integer value representing a new color. */
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {

        // Both values must be boxed Integers. Each channel is taken out as 0..255 by shifting it
        // down and masking the low byte.
        int startInt = (Integer) startValue;
        int startA = (startInt >> 24) & 0xff;
        int startR = (startInt >> 16) & 0xff;
        int startG = (startInt >>  8) & 0xff;
        int startB =  startInt        & 0xff;

        int endInt = (Integer) endValue;
        int endA = (endInt >> 24) & 0xff;
        int endR = (endInt >> 16) & 0xff;
        int endG = (endInt >>  8) & 0xff;
        int endB =  endInt        & 0xff;

        // Each channel is interpolated on its own and truncated toward zero, then shifted back
        // into place. For example, alpha from 0 to 255 at fraction 0.5 gives 0 + (int)127.5 = 127.
        return (int)((startA + (int)(fraction * (endA - startA))) << 24) |
                (int)((startR + (int)(fraction * (endR - startR))) << 16) |
                (int)((startG + (int)(fraction * (endG - startG))) <<  8) |
                (int)( startB + (int)(fraction * (endB - startB)));

    }

}
