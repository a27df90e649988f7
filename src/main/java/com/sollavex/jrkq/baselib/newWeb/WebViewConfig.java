/*
 * Applies one fixed set of WebSettings and view flags to the WebView given at construction.
 * JavaScript, DOM and database storage, content access, wide viewport, zoom and multiple windows
 * are switched on, mixed HTTP content is blocked and cookies are accepted.
 * WebUtils.applyDefaultSettings runs partway through, so the mixed-content mode and the other
 * calls after it override any values it sets for those.
 */
package com.sollavex.jrkq.baselib.newWeb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sollavex.jrkq.baselib.utils.WebUtils;

/**
 * WebView配置管理器
 * 负责WebView的各种设置和配置
 */
public class WebViewConfig {

    private final WebView webView;
    private final Context context;

    public WebViewConfig(WebView webView, Context context) {
        this.webView = webView;
        this.context = context;
    }

    /**
     * 配置WebView设置
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void applyWebSettings() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(false);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setSupportMultipleWindows(true);
        WebUtils.applyDefaultSettings(settings);

        // Placed after WebUtils.applyDefaultSettings so this mode wins. HTTPS pages will not load
        // HTTP subresources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        CookieManager.getInstance().setAcceptCookie(true);
        // Drops any object registered under this bridge name, so page script cannot reach it.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");

        webView.setLongClickable(true);

        // 关闭阴影
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // 关闭滚动条
        webView.setVerticalScrollBarEnabled(false);
    }

    /**
     * 设置调试模式
     */
    public void setDebugEnabled(boolean enabled) {
        // A static call: it turns remote debugging on or off for every WebView in the process, not
        // just this one.
        WebView.setWebContentsDebuggingEnabled(enabled);
    }
}
