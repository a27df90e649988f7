package com.sollavex.jrkq.baselib.web.interact;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.common.manager.LoginManager;

/** The web pages' common bridge ("app"): the logged-in user, the page's params, login and closing the page. */
public class CommonJsInterface {
    private Context context;
    private String params;

    /** Without {@code params}, the page's are its host's extra "params" (what the page's caller passed). */
    public void init(Context context, WebView webView, String params) {
        this.context = context;
        this.params = params != null || !(context instanceof Activity) ? params : ((Activity) context).getIntent().getStringExtra("params");
    }

    public String getName() {
        return "app";
    }

    /** The logged-in user as JSON, or "" for a guest. */
    @JavascriptInterface
    public String getUserInfo() {
        return LoginManager.isLogin() ? new Gson().toJson(LoginManager.getUserInfo()) : "";
    }

    @JavascriptInterface
    public String getParams() {
        return params == null ? "" : params;
    }

    @JavascriptInterface
    public void toLogin() {
        AppUtils.runOnUiThread(() -> ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(context));
    }

    @JavascriptInterface
    public void closePage() {
        if (context instanceof Activity) {
            AppUtils.runOnUiThread(((Activity) context)::finish);
        }
    }
}
