/*
 * Reads the screen's height in pixels from the context's display metrics.
 */
package com.sollavex.jrkq.base;

import android.content.Context;

/** Sizes of the screen. */
public class ScreenUtils {

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
