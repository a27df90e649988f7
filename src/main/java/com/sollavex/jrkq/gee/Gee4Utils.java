package com.sollavex.jrkq.gee;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

/**
 * The human check before a verification code is sent. This build bundles no captcha service, so
 * a check passes: the listener's onSuccess runs on the main thread after the call returns, as a
 * finished captcha would report it. Nothing is reported once the screen is gone or
 * {@link #destroy} was called.
 */
public class Gee4Utils {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Activity activity;
    private GeeListener listener;

    public Gee4Utils(Activity activity, GeeListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void verify() {
        handler.post(() -> {
            if (listener != null && activity != null && !activity.isFinishing()) {
                listener.onSuccess();
            }
        });
    }

    public void startVerify() {
        verify();
    }

    /** A captcha window would be laid out again here; this build shows none. */
    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        activity = null;
        listener = null;
    }

    public interface GeeListener {
        void onSuccess();

        void onFailed(int errCode, String errMsg);
    }
}
