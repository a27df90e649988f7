package com.sollavex.jrkq.baselib.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sollavex.jrkq.baselib.R;
import com.sollavex.jrkq.baselib.newWeb.WebNewNavFragment;
import com.sollavex.jrkq.common.base.BaseActivity;

/**
 * The app's web page: a {@link WebNewNavFragment} under a title bar. The title bar shows the given
 * title, or the page's own title when the title is empty or {@link #DYNAMIC_TITLE}. Back goes back
 * in the page's history unless the caller asked the page to close directly. The caller's "type"
 * picks the page's JS bridges ({@link #bridgesOf}); its "params" reach the page through the common
 * bridge.
 */
public class WebActivity extends BaseActivity {
    public static final String DYNAMIC_TITLE = "key_dynaic_web_title";
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_SHOW_TITLE_BAR = "showTitleBar";
    private static final String EXTRA_CLOSE_ON_BACK = "closeOnBack";
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_PARAMS = "params";

    private String title;
    private boolean showTitleBar;
    private boolean closeOnBack;
    private TextView titleView;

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
        title = getIntent().getStringExtra(EXTRA_TITLE);
        showTitleBar = getIntent().getBooleanExtra(EXTRA_SHOW_TITLE_BAR, true);
        closeOnBack = getIntent().getBooleanExtra(EXTRA_CLOSE_ON_BACK, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.web_activity;
    }

    @Override
    protected void initView() {
        findViewById(R.id.web_title_bar).setVisibility(showTitleBar ? View.VISIBLE : View.GONE);
        titleView = findViewById(R.id.web_title);
        titleView.setText(isDynamicTitle() ? "" : title);
        if (getSupportFragmentManager().findFragmentById(R.id.web_container) == null) {
            Bundle args = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
            args.putIntArray("jsInterfaceIds", bridgesOf(getIntent().getIntExtra(EXTRA_TYPE, 0)));
            WebNewNavFragment fragment = new WebNewNavFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.web_container, fragment).commitNow();
        }
    }

    /**
     * The JS bridges (WebViewJsManager's ids) of a kind of page; every page has the common one
     * (201: the user, the params, login, closing). The app's own pages (0: agreements, the model
     * subscription) may also open match pages (205) and top up the wallet (206); the activity
     * centre's pages (-1) may also apply as an anchor (204), top up (206) and sign up (207).
     */
    static int[] bridgesOf(int type) {
        if (type == 0) {
            return new int[]{201, 205, 206};
        } else if (type == -1) {
            return new int[]{201, 204, 206, 207};
        }
        return new int[]{201};
    }

    /** The page's own title, shown when the caller gave none. */
    public void onReceivedPageTitle(String pageTitle) {
        if (isDynamicTitle()) {
            titleView.setText(pageTitle);
        }
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.web_back).setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void initData() {
    }

    /** Closes at once when asked to; else the page goes back in its history first. */
    @Override
    public void onBackPressed() {
        if (closeOnBack) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    private boolean isDynamicTitle() {
        return TextUtils.isEmpty(title) || DYNAMIC_TITLE.equals(title);
    }
}
