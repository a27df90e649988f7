package com.sollavex.jrkq.utils;

import android.content.res.Resources;

public class DpUtil {

    /** dp to px with the screen density, rounded. */
    public static int dp2px(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
