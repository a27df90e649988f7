package com.sollavex.jrkq.common.baseapp;

import android.app.Activity;

/** Knows the activity the user sees (the last one resumed, as {@link AppContext} tracks it). */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public Activity getCurrentActivity() {
        return AppContext.getTopActivity();
    }
}
