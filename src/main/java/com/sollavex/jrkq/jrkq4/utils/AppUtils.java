/*
 * Supplies device facts for the SDK's requests: the device model, the Android release and a
 * default header set.
 */
package com.sollavex.jrkq.jrkq4.utils;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class AppUtils {

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** Headers of the SDK's requests when the app gives none. */
    public static Map<String, String> getDefaultHeaders(Context context) {
        Map<String, String> headers = new HashMap<>();
        headers.put("client-type", "android");
        headers.put("os-version", getOsVersion());
        try {
            // This is the versionName of the app's own package. If the lookup fails, the version
            // header is still sent, but empty.
            headers.put("version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (Exception e) {
            headers.put("version", "");
        }
        return headers;
    }
}
