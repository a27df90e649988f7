package com.sollavex.jrkq.baselib.newWeb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.activity.OnBackPressedCallback;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollavex.jrkq.baselib.R;
import com.sollavex.jrkq.baselib.web.WebActivity;
import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;
import com.sollavex.jrkq.common.base.BaseFragment;

/**
 * An in-app web page (arguments: "url"; the JS bridges to add, "jsInterfaceIds" or one
 * "jsInterfaceId"; "closeOnError" to leave instead of offering a retry). The page's settings and
 * bridges come from {@link WebViewConfig} and {@link WebViewJsManager}; pulling down reloads it.
 * The host's back goes to {@link #handleBackPress}, and a {@link WebActivity} host shows the page's
 * title.
 */
public abstract class BaseNewWebFragment extends BaseFragment {
    private WebViewLifecycleManager lifecycleManager;
    private boolean loadFailed;

    public abstract SmartRefreshLayout getRefreshLayout();

    public abstract WebView getWebView();

    public abstract ProgressBar getProgressBar();

    /** Back pressed on the host. */
    protected abstract void handleBackPress();

    /** The page failed to load and its arguments ask to leave then. */
    protected abstract void closeOnError();

    protected abstract void onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback);

    /** True when the page handled the link itself. */
    protected abstract boolean shouldOverrideUrl(WebView view, String url);

    public Activity getHostActivity() {
        return requireActivity();
    }

    /** True while the page has no history to go back to. */
    public boolean isFirstPage() {
        return getWebView() == null || !getWebView().canGoBack();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return findView(R.id.o9);
    }

    @Override
    protected void initView() {
        WebView webView = getWebView();
        new WebViewConfig(webView, mContext).applyWebSettings();
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        new WebViewJsManager(webView, mContext, args.getIntArray("jsInterfaceIds"), args.getInt("jsInterfaceId", -1)).injectJsInterfaces();
        lifecycleManager = new WebViewLifecycleManager(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return shouldOverrideUrl(view, request.getUrl().toString());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadFailed = false;
                getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                getProgressBar().setVisibility(View.GONE);
                getRefreshLayout().finishRefresh();
                if (!loadFailed) {
                    hidePageLoading();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    onLoadError();
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                getProgressBar().setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (getActivity() instanceof WebActivity) {
                    ((WebActivity) getActivity()).onReceivedPageTitle(title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
                BaseNewWebFragment.this.onShowFileChooser(view, filePathCallback);
                return true;
            }
        });
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBackPress();
            }
        });
        getRefreshLayout().setEnableLoadMore(false);
        getRefreshLayout().setOnRefreshListener(layout -> getWebView().reload());
    }

    /** A failed load: leave when asked to, else the error page, tapped to load again. */
    protected void onLoadError() {
        loadFailed = true;
        if (getArguments() != null && getArguments().getBoolean("closeOnError")) {
            closeOnError();
        } else {
            showPageError("页面加载失败，点击重试");
        }
    }

    @Override
    protected void initData() {
        if (getArguments() != null && getArguments().getString("url") != null) {
            getWebView().loadUrl(getArguments().getString("url"));
        }
    }

    @Override
    public void onPause() {
        lifecycleManager.pauseWebView();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleManager.resumeWebView();
    }

    @Override
    public void onDestroyView() {
        lifecycleManager.destroyWebView();
        super.onDestroyView();
    }
}
