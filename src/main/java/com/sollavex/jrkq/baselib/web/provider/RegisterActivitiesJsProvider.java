package com.sollavex.jrkq.baselib.web.provider;

import android.content.Context;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The web pages' bridge for signing up for the app's events, provided by its module through the router. */
public interface RegisterActivitiesJsProvider extends IProvider {

    void init(Context context, WebView webView);

    String getName();
}
