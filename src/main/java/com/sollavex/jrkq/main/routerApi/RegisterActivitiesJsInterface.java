/*
 * Gives web pages a JavaScript object that signs the user up for an event. register(id) runs
 * through runLoggedIn, sends the registration through LiveHttpApi and shows the server's answer,
 * or its error message, as a short toast.
 */
package com.sollavex.jrkq.main.routerApi;

import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sollavex.jrkq.baselib.web.provider.BaseJsProvider;
import com.sollavex.jrkq.baselib.web.provider.RegisterActivitiesJsProvider;
import com.sollavex.jrkq.common.api.httpapi.LiveHttpApi;
import com.sollavex.jrkq.common.callback.ApiCallback;

/** The web pages' bridge "registerActivities": register(id) signs the user up for that event and tells the outcome. */
@Route(path = "/LIVE/RegisterActivitiesJsInterface")
public class RegisterActivitiesJsInterface extends BaseJsProvider implements RegisterActivitiesJsProvider {

    @Override
    public String getName() {
        return "registerActivities";
    }

    @JavascriptInterface
    public void register(String activityId) {
        // A new LiveHttpApi is made for each call, and the id goes to the server as the page
        // passed it.
        runLoggedIn(() -> new LiveHttpApi().registerActivity(activityId, new ApiCallback<String>() {
            @Override
            public void onSuccess(String text) {
                // The success body is shown as it arrives, so its text must be meant for the user.
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailed(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        }));
    }
}
