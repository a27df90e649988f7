package com.sollavex.thirddata;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Hands a fresh login back to an app that opened the login screen for a result and is signed as
 * this one: the server's base URL, the request headers (with the token) and the channel.
 */
public class ThirdDataReturnManager {

    public static void returnLoginData(Activity activity, String baseUrl, Map<String, String> headers, String channel) {
        if (activity.getCallingActivity() == null || activity.getPackageManager().checkSignatures(activity.getPackageName(),
                activity.getCallingActivity().getPackageName()) != PackageManager.SIGNATURE_MATCH) {
            return;
        }
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("baseUrl", baseUrl)
                .putExtra("headers", (Serializable) new HashMap<>(headers)).putExtra("channel", channel));
    }
}
