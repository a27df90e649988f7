/*
 * Exposes a JavaScript bridge that web pages reach under the name "wallet". Its toRecharge() call
 * opens the recharge page through runLoggedIn.
 */
package com.sollavex.jrkq.user.ui.account;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sollavex.jrkq.baselib.constant.RouterIntent;
import com.sollavex.jrkq.baselib.web.provider.BaseJsProvider;
import com.sollavex.jrkq.baselib.web.provider.WtJsProvider;

/** The web pages' bridge "wallet": toRecharge() opens the wallet's recharge page from the web page. */
@Route(path = "/USER/WalletJsInterface")
public class WalletJsInterface extends BaseJsProvider implements WtJsProvider {

    @Override
    public String getName() {
        return "wallet";
    }

    @JavascriptInterface
    public void toRecharge() {
        // A context that is not an Activity makes the call do nothing, because the recharge
        // navigation needs an Activity.
        if (context instanceof Activity) {
            runLoggedIn(() -> RouterIntent.toRecharge((Activity) context));
        }
    }
}
