package com.sollavex.jrkq.baselib.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sollavex.jrkq.baselib.R;
import com.sollavex.jrkq.common.base.BaseActivity;

/**
 * An in-app web page. The title bar shows the given title, or the page's own title when the
 * title is empty or {@link #DYNAMIC_TITLE}. Back goes back in the page's history unless the
 * caller asked the page to close directly. Links that are not http(s) go to the app that handles
 * them.
 */
public class WebActivity extends BaseActivity {
    public static final String DYNAMIC_TITLE = "key_dynaic_web_title";
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_SHOW_TITLE_BAR = "showTitleBar";
    private static final String EXTRA_CLOSE_ON_BACK = "closeOnBack";
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_PARAMS = "params";

    private String url;
    private String title;
    private boolean showTitleBar;
    private boolean closeOnBack;
    private TextView titleView;
    private ProgressBar progressBar;
    private WebView webView;

    public static void start(Context context, String url, String title, boolean showTitleBar, int type) {
        startWithOptions(context, url, title, showTitleBar, false, type, null);
    }

    public static void start(Context context, String url, String title, boolean showTitleBar, int type, String params) {
        startWithOptions(context, url, title, showTitleBar, false, type, params);
    }

    public static void start(Context context, String url, String title, boolean showTitleBar, boolean closeOnBack, int type) {
        startWithOptions(context, url, title, showTitleBar, closeOnBack, type, null);
    }

    /**
     * @param closeOnBack back closes the page instead of going back in its history
     * @param type        the caller's kind of page, handed on as the extra "type"
     * @param params      the caller's extra data for the page, handed on as the extra "params"
     */
    public static void startWithOptions(Context context, String url, String title, boolean showTitleBar,
                                        boolean closeOnBack, int type, String params) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, WebActivity.class)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_SHOW_TITLE_BAR, showTitleBar)
                .putExtra(EXTRA_CLOSE_ON_BACK, closeOnBack)
                .putExtra(EXTRA_TYPE, type)
                .putExtra(EXTRA_PARAMS, params);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void getIntentData() {
        url = getIntent().getStringExtra(EXTRA_URL);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        showTitleBar = getIntent().getBooleanExtra(EXTRA_SHOW_TITLE_BAR, true);
        closeOnBack = getIntent().getBooleanExtra(EXTRA_CLOSE_ON_BACK, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.web_activity;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        findViewById(R.id.web_title_bar).setVisibility(showTitleBar ? View.VISIBLE : View.GONE);
        titleView = findViewById(R.id.web_title);
        progressBar = findViewById(R.id.web_progress);
        webView = findViewById(R.id.web_view);
        titleView.setText(isDynamicTitle() ? "" : title);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return openOutside(request.getUrl());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (isDynamicTitle()) {
                    titleView.setText(pageTitle);
                }
            }
        });
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.web_back).setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void initData() {
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (!closeOnBack && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }

    private boolean isDynamicTitle() {
        return TextUtils.isEmpty(title) || DYNAMIC_TITLE.equals(title);
    }

    private boolean openOutside(Uri uri) {
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException ignored) {
            // no app for this link: stay on the page
        }
        return true;
    }
}
