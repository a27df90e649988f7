package com.sollavex.jrkq.common.manager.levitation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * The floating (overlay) window that keeps a live video playing outside its page: the overlay
 * permission, and the window's showing / playing state. The player page puts its video view in
 * the window with {@link #showWindow} and reports play and pause with {@link #setPlaying}.
 */
public class FloatWindowManager {
    private static final FloatWindowManager INSTANCE = new FloatWindowManager();

    private View floatView;
    private WindowManager windowManager;
    private boolean playing;

    public static FloatWindowManager getInstance() {
        return INSTANCE;
    }

    public boolean hasPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /** Opens the system page where the user grants the overlay permission to this app. */
    public void requestPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())));
        }
    }

    /** Shows {@code content} in a small overlay window at the bottom right; needs the permission. */
    public void showWindow(Context context, View content, int width, int height) {
        if (!hasPermission(context)) {
            return;
        }
        destroy();
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.BOTTOM | Gravity.END;
        windowManager.addView(content, params);
        floatView = content;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean hasFloatWindow() {
        return floatView != null;
    }

    public boolean isShowing() {
        return floatView != null && floatView.isAttachedToWindow();
    }

    public boolean isPlaying() {
        return floatView != null && playing;
    }

    /** Takes the window off the screen; the video view stays held until {@link #destroy}. */
    public void dismissWindow() {
        if (isShowing()) {
            windowManager.removeView(floatView);
        }
    }

    public void destroy() {
        dismissWindow();
        floatView = null;
        playing = false;
    }
}
