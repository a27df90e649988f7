package com.sollavex.jrkq.common.statusbar;

import android.content.Context;

/** Height of the system status bar (see {@link StatusBarUtils}). */
public class StatusBarUtil {

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtils.getStatusBarHeight(context);
    }
}
