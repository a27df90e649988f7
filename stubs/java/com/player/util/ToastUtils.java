// Stand-in for com.player.util.ToastUtils: Android toasts with the app context (names as the callers use them).
package com.player.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {
    private static Context sContext;

    /** Called once by the app's start. */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void show(Context context, String msg, int duration) {
        Context app = context.getApplicationContext();
        Runnable toast = () -> Toast.makeText(app, msg, duration).show();
        if (Looper.myLooper() == Looper.getMainLooper()) toast.run();
        else new Handler(Looper.getMainLooper()).post(toast);
    }

    public static void show(String msg) {
        show(sContext, msg, Toast.LENGTH_SHORT);
    }

    public static void showShort(String msg) {
        show(msg);
    }

    public static void showShort(int resId) {
        show(sContext.getString(resId));
    }

    public static void showText(String msg) {
        show(msg);
    }

    public static void showToast(String msg) {
        show(msg);
    }

    public static void f(String msg) {
        show(msg);
    }

    public static void c(int resId) {
        showShort(resId);
    }
}
