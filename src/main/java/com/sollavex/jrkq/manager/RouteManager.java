/*
 * Wraps ARouter. Each navigate variant ends in navigate(context, extras, path). That method builds
 * a Postcard for the path, adds the extras when they are given, and starts the screen from the
 * given context. The navigation methods are static; only inject needs the instance.
 */
package com.sollavex.jrkq.manager;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/** Opens screens by their ARouter path and fills the @Autowired fields of a screen. */
public class RouteManager {
    public static final RouteManager INSTANCE = new RouteManager();
    /**
     * Companion and instance are other names for the one object in INSTANCE.
     */
    public static final RouteManager Companion = INSTANCE;
    public static final RouteManager instance = INSTANCE;

    public static void navigate(Context context, String path) {
        navigate(context, null, path);
    }

    /** Opens {@code path} with the extras, if any. */
    public static void navigate(Context context, Bundle extras, String path) {
        Postcard postcard = ARouter.getInstance().build(path);
        // With null extras nothing is added, so a path-only call sends no bundle.
        if (extras != null) {
            postcard.with(extras);
        }
        postcard.navigation(context);
    }

    /**
     * Same as navigate; it only gives the call another name.
     */
    public static void navigateWithBundle(Context context, Bundle extras, String path) {
        navigate(context, extras, path);
    }

    /**
     * Also the same as navigate.
     */
    public static void navigation(Context context, Bundle extras, String path) {
        navigate(context, extras, path);
    }

    public void inject(Object target) {
        ARouter.getInstance().inject(target);
    }
}
