package com.sollavex.jrkq.baselib.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.sollavex.jrkq.baselib.R;
import com.sollavex.jrkq.common.manager.LoginManager;

import java.util.UUID;

/**
 * The application context and the app-wide facts shared code asks for: resources, version,
 * channel, the device id and the main thread. {@link #init} is called once at start.
 */
public class AppUtils {
    private static final String PREFS = "app_utils";
    private static final String KEY_DEVICE_ID = "device_id";

    private static Application application;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void init(Application app) {
        application = app;
    }

    public static Context getAppContext() {
        return application;
    }

    public static String getString(int resId) {
        return application.getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return application.getString(resId, formatArgs);
    }

    public static String getFormatString(int resId, String arg) {
        return getString(resId, arg);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(application, resId);
    }

    public static float getDimension(int resId) {
        return application.getResources().getDimension(resId);
    }

    public static String getAppName() {
        ApplicationInfo info = application.getApplicationInfo();
        return String.valueOf(info.loadLabel(application.getPackageManager()));
    }

    public static String getVersionName() {
        try {
            String name = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The channel the build was published on (string resource {@code app_channel}). */
    public static String getChannel() {
        return getString(R.string.app_channel);
    }

    /** The product type of the build (string resource {@code app_type}). */
    public static String getAppType() {
        return getString(R.string.app_type);
    }

    /** A random id made on the first call and kept in the preferences from then on. */
    public static synchronized String getDeviceId() {
        SharedPreferences prefs = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_DEVICE_ID, null);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }

    /** The logged-in user's id, or "" for a guest. */
    public static String getUserId() {
        return LoginManager.isLogin() ? String.valueOf(LoginManager.getUserId()) : "";
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public static void openBrowser(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(application.getPackageManager()) != null) {
            application.startActivity(intent);
        }
    }

    /** Starts an activity of the app; a null class does nothing. */
    public static void startActivity(Context context, Class<?> target) {
        if (target == null) {
            return;
        }
        Context from = context == null ? application : context;
        Intent intent = new Intent(from, target);
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }
}
