package com.sollavex.jrkq.baselib.web.provider;

import android.content.Context;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.common.manager.LoginManager;

/** What the routed web page bridges share: the page they serve and the login its calls need. */
public abstract class BaseJsProvider implements IProvider {
    protected Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    public void init(Context context, WebView webView) {
        this.context = context;
    }

    /** Runs {@code action} on the main thread for a logged-in user; a guest gets the login page. */
    protected void runLoggedIn(Runnable action) {
        AppUtils.runOnUiThread(() -> {
            if (LoginManager.isLogin()) {
                action.run();
            } else {
                ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(context);
            }
        });
    }
}
