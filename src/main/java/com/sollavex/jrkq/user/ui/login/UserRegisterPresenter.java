/*
 * View model for the sign-up flow that runs account requests through UserHttpApi and reports each
 * result on its own LiveDataWrap field. Every method hands the call built by userApi to
 * onScopeStart with a callback that posts success, or the error code and message, to one field:
 * sendAuthCode to authCodeResult, fetchUserTk to registerTkResult, register to registerInfoResult
 * and loadUserInfo to userInfoResult. The class keeps no state between calls, so any order of
 * steps, such as fetching a token before register, is left to the caller.
 */
package com.sollavex.jrkq.user.ui.login;

import android.app.Application;

import androidx.annotation.NonNull;

import com.sollavex.jrkq.baselib.data.UserInfo;
import com.sollavex.jrkq.common.base.BaseViewModel;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.common.livedata.LiveDataWrap;
import com.sollavex.jrkq.user.data.UserTk;
import com.sollavex.jrkq.user.service.UserHttpApi;

public class UserRegisterPresenter extends BaseViewModel {


    /**
     * Each request below is built by this helper and started through onScopeStart.
     */
    private UserHttpApi userApi = new UserHttpApi();


    public LiveDataWrap<String> authCodeResult = new LiveDataWrap<>();


    /**
     * Receives the UserTk returned by fetchUserTk, unchanged.
     */
    public LiveDataWrap<UserTk> registerTkResult = new LiveDataWrap<>();


    public LiveDataWrap<UserInfo> registerInfoResult = new LiveDataWrap<>();


    public LiveDataWrap<UserInfo> userInfoResult = new LiveDataWrap<>();


    public UserRegisterPresenter(@NonNull Application application) {
        super(application);
    }


    public void loadUserInfo() {
        onScopeStart(userApi.getUserInfo(new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                userInfoResult.postSuccess(data);
            }

            @Override
            public void onFailed(int code, String message) {
                userInfoResult.postError(code, message);
            }
        }));
    }


    /**
     * Phone, auth code and type are forwarded unchanged; no check is made on empty values before
     * the request.
     */
    public void fetchUserTk(final String phone, final String authCode, String type) {
        onScopeStart(userApi.getUserTk(phone, authCode, type, new ApiCallback<UserTk>() {
            @Override
            public void onSuccess(UserTk data) {
                registerTkResult.postSuccess(data);
            }

            @Override
            public void onFailed(int code, String message) {
                registerTkResult.postError(code, message);
            }
        }));
    }


    /**
     * The code, token and nickname are forwarded unchanged. Success and failure are reported
     * only through registerInfoResult.
     */
    public void register(final String phone, final String password, String newAuthCodeParams, String newTkParams,
                         String nickname) {
        onScopeStart(userApi.register(phone, password, newAuthCodeParams, newTkParams, nickname, new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                registerInfoResult.postSuccess(data);
            }

            @Override
            public void onFailed(int code, String message) {
                registerInfoResult.postError(code, message);
            }
        }));
    }


    /**
     * Same request as the login view model's sendAuthCode, with the third argument fixed to "1",
     * but posted to this class's own authCodeResult.
     */
    public void sendAuthCode(String phone, String areaNo) {
        onScopeStart(userApi.getAuthCode(phone, areaNo, "1", new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                authCodeResult.postSuccess(data);
            }

            @Override
            public void onFailed(int code, String message) {
                authCodeResult.postError(code, message);
            }
        }));
    }
}
