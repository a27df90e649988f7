/*
 * Wraps one WebView with pause, resume and teardown calls, each doing nothing when the WebView is
 * null. destroyWebView detaches the view, stops loading, disables JavaScript and then destroys it.
 * After that the WebView must not be used, so pauseWebView and resumeWebView belong before it.
 */
package com.sollavex.jrkq.baselib.newWeb;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

/**
 * WebView生命周期管理器
 * 负责WebView的生命周期管理和清理
 */
public class WebViewLifecycleManager {

    private final WebView webView;

    public WebViewLifecycleManager(WebView webView) {
        this.webView = webView;
    }

    /**
     * 销毁WebView
     */
    public void destroyWebView() {
        if (webView != null) {
            ViewParent parent = webView.getParent();
            // The view is detached from its parent before destroy() so the layout no longer holds
            // a reference to it.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * 暂停WebView
     */
    public void pauseWebView() {
        if (webView != null) {
            webView.onPause();
            // pauseTimers is process-wide: it halts JavaScript timers, layout and parsing for
            // every WebView, so resumeWebView's resumeTimers is needed to restart all of them.
            webView.pauseTimers();
        }
    }

    /**
     * 恢复WebView
     */
    public void resumeWebView() {
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }
}
