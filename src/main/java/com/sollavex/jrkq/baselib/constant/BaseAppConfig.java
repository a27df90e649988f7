package com.sollavex.jrkq.baselib.constant;

import android.content.Context;
import android.net.Uri;

import com.sollavex.jrkq.baselib.utils.AppUtils;

/**
 * The server the app talks to. Its base URL is one setting, kept in the "app_config" preferences
 * under "base_url" (so a build or a test run can point the app at another server); by default it
 * is the string resource {@code api_base_url}.
 */
public class BaseAppConfig {
    public static final String PREFS = "app_config";
    public static final String KEY_BASE_URL = "base_url";

    public static String getBaseUrl() {
        Context context = AppUtils.getAppContext();
        String url = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(KEY_BASE_URL, context.getString(com.sollavex.jrkq.baselib.R.string.api_base_url));
        return url.endsWith("/") ? url : url + "/";
    }

    /** The app's own hosts ("scheme://host:port/"), which take no part in domain switching. */
    public static String getAppHosts() {
        Uri uri = Uri.parse(getBaseUrl());
        return uri.getScheme() + "://" + uri.getAuthority() + "/";
    }
}
