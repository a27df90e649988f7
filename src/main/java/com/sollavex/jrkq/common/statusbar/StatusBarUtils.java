/*
 * Looks up the platform's status_bar_height dimension by name and returns its pixel size, or 0
 * when that resource id is not found.
 */
package com.sollavex.jrkq.common.statusbar;

import android.content.Context;
import android.content.res.Resources;

/** Height of the system status bar. */
public class StatusBarUtils {

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
