package com.sollavex.jrkq.utils;

import com.sollavex.jrkq.baselib.utils.ViewUtils;

public class DpUtil {

    /** dp to px with the screen density, rounded. */
    public static int dp2px(int dp) {
        return ViewUtils.dp2px(dp);
    }
}
