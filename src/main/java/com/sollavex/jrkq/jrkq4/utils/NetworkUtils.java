/*
 * Reports the device's active connection: whether it is connected and of what kind. Both methods
 * read the same NetworkInfo through activeNetwork, and any network that is missing or not
 * connected counts as offline, or "none".
 */
package com.sollavex.jrkq.jrkq4.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** "wifi", "mobile", another type's name, or "none". */
    public static String getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "mobile";
        }
        // Any other type is lower-cased, so a type named "ETHERNET" is reported as "ethernet".
        return info.getTypeName().toLowerCase();
    }

    /**
     * Returns null when the connectivity service is missing or refuses access, for example without
     * the network-state permission, so callers then see no network.
     */
    private static NetworkInfo activeNetwork(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (SecurityException e) {
            return null;
        }
    }
}
