/*
 * Pixel conversion from density-independent units, plus the screen size read from a context's
 * display metrics.
 */
package com.sollavex.jrkq.common.utils;

import android.content.Context;
import android.content.res.Resources;

/** dp to px and screen size. */
public class DisplayUtil {

    public static int dp2px(float dp) {
        // Uses the system density, not a context's. Adding 0.5 rounds to the nearest pixel: 10 dp
        // at density 2.75 is 27.5, so 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
