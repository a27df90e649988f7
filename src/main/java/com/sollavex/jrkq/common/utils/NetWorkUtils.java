/*
 * Reads the active network from ConnectivityManager. Every other overload forwards to
 * isConnected(Context), and the context-free ones use the application context.
 */
package com.sollavex.jrkq.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sollavex.jrkq.common.baseapp.AppContext;

/** Whether the device has a connected network. */
public class NetWorkUtils {

    public static boolean isConnected(Context context) {
        // A missing service counts as offline rather than throwing.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, and that also gives
        // false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isConnected() {
        return isConnected(AppContext.getContext());
    }

    public static boolean isNetworkAvailable() {
        return isConnected();
    }

    public static boolean isNetworkConnected() {
        return isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isConnected(context);
    }

    public static boolean isNetConnected(Context context) {
        return isConnected(context);
    }
}
