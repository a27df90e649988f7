/*
 * Gives web pages a JavaScript object that opens the anchor application screen. apply() builds the
 * intent inside runLoggedIn of BaseJsProvider, using the provider's context.
 */
package com.sollavex.jrkq.main.routerApi;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sollavex.jrkq.baselib.web.provider.AnchorApplyJsProvider;
import com.sollavex.jrkq.baselib.web.provider.BaseJsProvider;
import com.sollavex.jrkq.user.ui.account.activity.DWPromptActivity;

/** The web pages' bridge "anchorApply": apply() opens the anchor application page. */
@Route(path = "/LIVE/AnchorApplyJsInterface")
public class AnchorApplyJsInterface extends BaseJsProvider implements AnchorApplyJsProvider {

    @Override
    public String getName() {
        return "anchorApply";
    }

    @JavascriptInterface
    public void apply() {
        runLoggedIn(() -> {
            Intent intent = new Intent(context, DWPromptActivity.class);
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        });
    }
}
