package com.sollavex.jrkq.baselib.utils;

import android.webkit.WebSettings;

/** The settings every in-app web page shares. */
public class WebUtils {

    /** Pages see the app in their user agent, load from the network when they can and keep their own text size. */
    public static void applyDefaultSettings(WebSettings settings) {
        settings.setUserAgentString(settings.getUserAgentString() + " " + AppUtils.getAppName() + "/" + AppUtils.getVersionName());
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setTextZoom(100);
    }
}
