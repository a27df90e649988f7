package com.sollavex.jrkq.common.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The web view a match page plays its animated live in: scripts and storage on, links stay inside. */
public class MatchWebView extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public MatchWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
    }
}
