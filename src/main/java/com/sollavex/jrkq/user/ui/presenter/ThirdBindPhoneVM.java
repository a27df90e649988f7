/*
 * Covers the two steps of binding a phone to a third-party sign-in, each with its own
 * LiveDataWrap. sendAuthCode requests a code for the phone and area. bindPhone then sends phone,
 * code, area and the third-party login data and publishes the UserInfo returned. The code that
 * bindPhone sends is the one the first step delivered, so the page calls them in that order.
 */
package com.sollavex.jrkq.user.ui.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.sollavex.jrkq.baselib.data.UserInfo;
import com.sollavex.jrkq.common.base.BaseViewModel;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.common.livedata.LiveDataWrap;
import com.sollavex.jrkq.user.data.ThirdLoginData;
import com.sollavex.jrkq.user.service.UserHttpApi;

/** Binds a phone to a third-party sign-in: sends the code, then logs in with phone, code and sign-in. */
public class ThirdBindPhoneVM extends BaseViewModel {
    private final UserHttpApi userApi = new UserHttpApi();
    public LiveDataWrap<Boolean> authCodeResult = new LiveDataWrap<>();
    public LiveDataWrap<UserInfo> bindResult = new LiveDataWrap<>();

    public ThirdBindPhoneVM(@NonNull Application application) {
        super(application);
    }

    public void sendAuthCode(String phone, String areaNo) {
        onScopeStart(userApi.getAuthCode(phone, areaNo, "1", new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // The returned string is dropped; observers learn only that sending the code
                // worked.
                authCodeResult.postSuccess(true);
            }

            @Override
            public void onFailed(int code, String message) {
                authCodeResult.postError(code, message);
            }
        }));
    }

    public void bindPhone(String phone, String code, String areaNo, ThirdLoginData thirdLoginData) {
        onScopeStart(userApi.thirdLogin(phone, code, areaNo, thirdLoginData, new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                // The signed-in user comes back from the login call itself, so a successful bind
                // also logs the user in.
                bindResult.postSuccess(data);
            }

            @Override
            public void onFailed(int code, String message) {
                bindResult.postError(code, message);
            }
        }));
    }
}
