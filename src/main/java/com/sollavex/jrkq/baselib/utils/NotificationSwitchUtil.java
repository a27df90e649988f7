/*
 * Opens the system screen of this app's notification settings from an activity.
 */
package com.sollavex.jrkq.baselib.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

/** The system's notification settings of this app. */
public class NotificationSwitchUtil {
    public static void openSettings(Activity activity) {
        // EXTRA_APP_PACKAGE names the app whose settings the screen shows.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
    }
}
