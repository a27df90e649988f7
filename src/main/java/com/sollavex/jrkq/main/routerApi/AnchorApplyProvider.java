/*
 * Backs the router's anchor-application service. init stores a context and bind stores a fragment,
 * and apply starts the application prompt from the bound fragment's activity when there is one,
 * else from that context. checkApplyStatus asks the user API for the logged-in user's status and
 * reduces the answer to a boolean. Both values are kept in fields, so apply needs init, or a bound
 * fragment that is still attached, to have been called first.
 */
package com.sollavex.jrkq.main.routerApi;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.routerApi.IAnchorApplyProvider;
import com.sollavex.jrkq.user.service.UserHttpApi;
import com.sollavex.jrkq.user.ui.account.activity.DWPromptActivity;

import org.json.JSONObject;

import java.util.Collections;

/**
 * The anchor application: it opens the application prompt from the bound page, and reads the
 * user's status to tell whether an application is running.
 */
@Route(path = "/LIVE/AnchorApplyProvider")
public class AnchorApplyProvider implements IAnchorApplyProvider {
    private final UserHttpApi api = new UserHttpApi();
    private Context context;
    /**
     * The fragment stays held until bind is called again.
     */
    private Fragment fragment;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void bind(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void apply(LifecycleOwner owner) {
        // A detached fragment has no activity, so the init context is used instead.
        Context from = fragment != null && fragment.getActivity() != null ? fragment.getActivity() : context;
        Intent intent = new Intent(from, DWPromptActivity.class);
        // Only the init context can be a non-Activity here, and starting from one needs a new
        // task.
        if (from == context) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }

    @Override
    public void checkApplyStatus(OnCallback callback) {
        // The status is asked for exactly one user, the one logged in now.
        api.queryUserStatus(Collections.singletonList(String.valueOf(LoginManager.getUserId())), new ApiCallback<String>() {
            @Override
            public void onSuccess(String body) {
                try {
                    String data = new JSONObject(body).optString("data");
                    // The result is true only when "data" holds more than two characters. A
                    // missing field gives "", and "[]" or "{}" give false, while "[{...}]" gives
                    // true.
                    callback.onResult(!TextUtils.isEmpty(data) && data.length() > 2);
                } catch (Exception e) {
                    // A body that is not JSON is also reported as false.
                    callback.onResult(false);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failed request gives false as well, so the caller cannot tell a failure from
                // having no application.
                callback.onResult(false);
            }
        });
    }
}
