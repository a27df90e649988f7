/*
 * Offers three account-deletion requests: fetching a verification code, verifying it, and asking
 * the server to remove the account. After removal it clears local follow data, logs out,
 * broadcasts a logout event and opens the main screen's My tab. Code results go to authCodeResult,
 * while verification results and deletion failures share unregisterResult.
 */
package com.sollavex.jrkq.user.ui.account.activity.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.baselib.entity.LogoutEvent;
import com.sollavex.jrkq.baselib.repository.FollowedRepository;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.common.base.BaseViewModel;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.common.livedata.LiveDataResult;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.common.utils.NavigationUtils;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.service.UserHttpApi;

public class UnregisterVM extends BaseViewModel {
    private UserHttpApi api = new UserHttpApi();
    public MutableLiveData<LiveDataResult<String>> authCodeResult = new MutableLiveData<>();
    /**
     * Carries both requestVerifyCode outcomes and unregister failures, so data here comes only
     * from verification and errors from either.
     */
    public MutableLiveData<LiveDataResult<String>> unregisterResult = new MutableLiveData<>();

    public UnregisterVM(@NonNull Application application) {
        super(application);
    }

    public void fetchAuthCode(String mobile, String codeType) {
        // The same code type "6" is passed to verifyAuthCode in requestVerifyCode.
        onScopeStart(api.getAuthCode(mobile, codeType, "6", new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                LiveDataResult<String> lv = new LiveDataResult<>();
                lv.setData(data);
                authCodeResult.setValue(lv);
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<String> lv = new LiveDataResult<>();
                lv.setError(code, TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.mk) : msg);
                authCodeResult.setValue(lv);
            }
        }));
    }

    public void unregister() {
        // A failure is reported through unregisterResult; the session is kept.
        onScopeStart(api.unregisterAccount(new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // Local session is cleared only once the server confirms the removal
                if (LoginManager.getUserId() != 0) {
                    FollowedRepository.clearFollowed(LoginManager.getUserId() + "");
                }
                LoginManager.logout();
                // Listeners on the "KEY_LogoutEvent" key are told of the logout; success posts
                // nothing on unregisterResult.
                LiveEventBus.get("KEY_LogoutEvent").post(new LogoutEvent());
                NavigationUtils.toMainTab(NavigationUtils.MainTab.TAB_MY);
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<String> lv = new LiveDataResult<>();
                // The server message is passed as is, without the mk fallback used for the code
                // request.
                lv.setError(code, msg);
                unregisterResult.setValue(lv);
            }
        }));
    }

    public void requestVerifyCode(String mobile) {
        onScopeStart(api.verifyAuthCode(mobile, "6", new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                LiveDataResult<String> lv = new LiveDataResult<>();
                lv.setData(data);
                unregisterResult.setValue(lv);
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<String> lv = new LiveDataResult<>();
                // Verification failures with no message fall back to the u5 string rather than mk.
                lv.setError(code, TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.u5) : msg);
                unregisterResult.setValue(lv);
            }
        }));
    }
}
