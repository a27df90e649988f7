package com.sollavex.jrkq.baselib.newWeb;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollavex.jrkq.baselib.R;
import com.sollavex.jrkq.baselib.data.UserInfo;
import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;
import com.sollavex.jrkq.common.sharesdk.system.SystemShareUtil;

public class WebNewNavFragment extends BaseNewWebFragment {

    /**
     * Kept in a field so the very same Observer instance reaches both observeForever and
     * removeObserver; a new lambda at removal time would not match the registered one.
     */
    private Observer<UserInfo> loginObserver = info -> reloadOnLogin(info);
    private PlaceholderView placeholderView;
    private ValueCallback<Uri> fileChooserCallback = null;
    /**
     * Set by onShowFileChooser and cleared once handleFileChooserResult has delivered a value, so
     * a stale callback is never answered twice.
     */
    private ValueCallback<Uri[]> filePathCallback = null;

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return findView(R.id.na);
    }

    @Override
    public WebView getWebView() {
        return findView(R.id.oe);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.r4;
    }

    /**
     * 处理返回按键逻辑。
     */
    @Override
    protected void handleBackPress() {
        if (getWebView() == null) return;
        // With back history the WebView steps back a page; on the first page the whole host
        // activity is closed instead.
        if (!isFirstPage()) getWebView().goBack();
        else getHostActivity().finish();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Retry hides the loading state and calls initData again to start the load over.
        placeholderView.setPageErrorRetryListener(view -> retryLoad(view));
        // observeForever is not tied to any lifecycle, so the observer stays registered until
        // onDestroyView removes it.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observeForever(loginObserver);
    }

    @Override
    protected void closeOnError() {
        if (getWebView() == null) return;
        getHostActivity().finish();
    }

    @Override
    protected void initView() {
        super.initView();
        placeholderView = findView(R.id.o9);
    }

    @Override
    protected void onShowFileChooser(WebView webView, ValueCallback<Uri[]> uriValueCallback) {
        this.filePathCallback = uriValueCallback;
        launchFileChooser();
    }

    @Override
    protected boolean shouldOverrideUrl(WebView view, String url) {
        // Returning false lets the WebView load the URL itself; a null view or an empty URL takes
        // that path.
        if (view == null || TextUtils.isEmpty(url)) return false;
        if (url.startsWith("weixin://wap/pay?")) {
            // 微信支付
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
            return true;
        } else if (url.endsWith(".apk")) {
            // 外部浏览系统浏览器下载
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // DEFAULT and BROWSABLE let a browser app pick up the link and run the download
            // outside this WebView.
            i.addCategory("android.intent.category.DEFAULT");
            i.addCategory("android.intent.category.BROWSABLE");
            startActivity(i);
            return true;
        } else {
            // startsWith("http") already matches https links too. These are loaded here and
            // reported as handled; any other scheme returns false.
            if (url.startsWith("http") || url.startsWith("https")) {
                view.loadUrl(url);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker launched with code 1001 is handled here; any other request stops after
        // super.
        if (requestCode != 1001) return;
        if (fileChooserCallback == null && filePathCallback == null) return;

        // Only the single-Uri branch uses this value: a cancelled pick or a missing intent gives
        // null, and a successful pick gives the intent's data Uri.
        Uri result = data != null && resultCode == Activity.RESULT_OK ? data.getData() : null;

        // When both callbacks exist, the Uri[] callback from onShowFileChooser takes precedence
        // and gets the full multi-item parsing.
        if (filePathCallback != null) {   // >= 5.0
            handleFileChooserResult(requestCode, resultCode, data);
        } else if (fileChooserCallback != null) {
            fileChooserCallback.onReceiveValue(result);
            fileChooserCallback = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).removeObserver(loginObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        SystemShareUtil.attachWebView(getWebView());
    }

    private void retryLoad(View v) {
        hidePageLoading();
        initData();
    }

    private void reloadOnLogin(UserInfo userInfo) {
        // A null user in the event, or a WebView that no longer exists, skips the reload.
        if (userInfo == null || getWebView() == null) return;
        getWebView().reload();
    }

    @Override
    public ProgressBar getProgressBar() {
        return findView(R.id.o8);
    }

    @TargetApi(21)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 1001) return;
        if (filePathCallback == null) return;

        // Stays null on cancel or missing data, and null is then delivered to the page as the
        // cancelled result.
        Uri[] uris = null;
        if (resultCode == Activity.RESULT_OK && data != null) {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();
            // A multiple selection arrives as ClipData with one Uri per item; for example, picking
            // three images gives a three-element array.
            if (clipData != null) {
                uris = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    uris[i] = item.getUri();
                }
            }
            // When the intent also carries a data string, that one Uri replaces any ClipData
            // array, so the page gets a one-element array.
            if (dataString != null) uris = new Uri[]{Uri.parse(dataString)};
        }

        filePathCallback.onReceiveValue(uris);
        filePathCallback = null;
    }

    private void launchFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Only images are offered, and CATEGORY_OPENABLE limits the results to content that can be
        // opened as a stream.
        intent.setType("image/*");
        Intent chooser = Intent.createChooser(intent, "Image Chooser");
        startActivityForResult(chooser, 1001);
    }

}
