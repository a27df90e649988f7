package com.sollavex.jrkq.baselib.utils;

import android.app.Activity;

import com.sollavex.jrkq.common.baseapp.AppContext;

public class ActivityHelper {

    /** The activity in front (the last one resumed that is not destroyed), or null. */
    public static Activity getTopActivity() {
        return AppContext.getTopActivity();
    }
}
