package com.sollavex.jrkq.common.baseapp;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** Knows the activity the user sees (the last one resumed; {@link AppContext} reports them). */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private WeakReference<Activity> current = new WeakReference<>(null);

    public static AppManager getInstance() {
        return INSTANCE;
    }

    void setCurrentActivity(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public Activity getCurrentActivity() {
        return current.get();
    }
}
