package com.sollavex.jrkq.common.widget.xpopup.util;

import android.app.Activity;

/** Popup measures. */
public class XPopupUtils {
    /** The width a popup may take in the activity: its window's width less 15% on each side. */
    public static int getPopupMaxWidth(Activity activity) {
        return (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.7f);
    }
}
