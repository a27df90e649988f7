/*
 * Density conversion with a caller's context.
 */
package com.sollavex.jrkq.common.utils;

import android.content.Context;

/** Screen size conversions. */
public class ScreenUtils {

    public static int dp2px(Context context, float dp) {
        // Same rounding as DisplayUtil.dp2px, but with this context's density.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
