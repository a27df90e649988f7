package com.sollavex.jrkq.common.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * A long-running app service: {@link #initService} sets it going when it is created. Where
 * Android refuses a background start (8.0 on), it is started in the foreground instead and shows
 * a quiet notification on its own channel ({@link #getChannelId}, named {@link #getServerName}).
 */
public abstract class BaseService extends Service {
    private static final String EXTRA_FOREGROUND = "base_service_foreground";
    private static final int NOTIFICATION_ID = 0x5e5;

    public static void startService(Context context, Class<? extends BaseService> service) {
        Intent intent = new Intent(context, service);
        try {
            context.startService(intent);
        } catch (IllegalStateException e) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent.putExtra(EXTRA_FOREGROUND, true));
            }
        }
    }

    public abstract void initService();

    public abstract String getChannelId();

    public abstract String getServerName();

    @Override
    public void onCreate() {
        super.onCreate();
        initService();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getBooleanExtra(EXTRA_FOREGROUND, false)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(getChannelId(), getServerName(), NotificationManager.IMPORTANCE_MIN));
            startForeground(NOTIFICATION_ID, new Notification.Builder(this, getChannelId())
                    .setContentTitle(getServerName()).setSmallIcon(getApplicationInfo().icon).build());
        }
        return START_STICKY;
    }
}
