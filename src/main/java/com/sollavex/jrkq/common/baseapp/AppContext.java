/*
 * Keeps process-wide static state fed by one activity lifecycle callback that init registers: a
 * count of started activities, turned into foreground and background signals for FrontBackManager,
 * and a weak reference to the last resumed activity. getContext returns null until init has run,
 * and the loader factory stays null until setLoaderClassFactory is called; the two are set
 * independently.
 */
package com.sollavex.jrkq.common.baseapp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import com.sollavex.jrkq.common.manager.FrontBackManager;

/**
 * The application context for shared code, whether the app is in the background (no activity
 * started), and the app's {@link LoaderClassFactory}. {@link #init} is called once at start.
 */
public class AppContext {
    private static Application application;
    private static LoaderClassFactory loaderClassFactory;
    /**
     * Activities between onStart and onStop; 0 means background. E.g. A starts (1), B starts (2),
     * A stops (1) and the app stays in front; B stops (0) and background is reported.
     */
    private static int startedActivities;
    /**
     * Weak so holding the front activity does not keep it from being collected; starts empty so
     * getTopActivity returns null before any resume.
     */
    private static WeakReference<Activity> topActivity = new WeakReference<>(null);

    public static void init(Application app) {
        // Calling init again with the same application would register a second callback and count
        // every start twice; this identity check skips that case.
        if (application == app) {
            return;
        }
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // The post-increment compares the count from before this start, so only the step
                // from 0 to 1 reports foreground.
                if (startedActivities++ == 0) {
                    FrontBackManager.getInstance().onFrontBackChanged(true);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Clamped at zero so a stop without a counted start cannot make the count
                // negative; every stop that leaves it at 0 reports background, including one that
                // found it already at 0.
                startedActivities = Math.max(0, startedActivities - 1);
                if (startedActivities == 0) {
                    FrontBackManager.getInstance().onFrontBackChanged(false);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only when the destroyed activity is the one held, so destroying an
                // activity behind it keeps the front one.
                if (topActivity.get() == activity) {
                    topActivity = new WeakReference<>(null);
                }
            }
        });
    }

    public static Context getContext() {
        return application;
    }

    /** The activity in front (the last one resumed that is not destroyed), or null. */
    public static Activity getTopActivity() {
        return topActivity.get();
    }

    public static boolean isInBackground() {
        return startedActivities == 0;
    }

    public static void setLoaderClassFactory(LoaderClassFactory factory) {
        loaderClassFactory = factory;
    }

    public static LoaderClassFactory getLoaderClassFactory() {
        return loaderClassFactory;
    }
}
