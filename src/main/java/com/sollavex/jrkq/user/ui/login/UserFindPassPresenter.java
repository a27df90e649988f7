/*
 * Runs password-recovery requests through UserHttpApi and publishes each outcome on its own
 * LiveDataWrap: codeLiveData for a sent code, resetLiveData for a reset and loginLiveData for a
 * login. A screen observes the field first, then calls the matching method. Each callback posts
 * either success with the result or failure with the code and message.
 */
package com.sollavex.jrkq.user.ui.login;

import android.app.Application;

import androidx.annotation.NonNull;

import com.sollavex.jrkq.baselib.data.UserInfo;
import com.sollavex.jrkq.common.base.BaseViewModel;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.common.livedata.LiveDataWrap;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.user.service.UserHttpApi;

public class UserFindPassPresenter extends BaseViewModel {

    /**
     * Created once in the constructor and used for all three requests.
     */
    private UserHttpApi httpApi;

    public LiveDataWrap<String> codeLiveData = new LiveDataWrap<>();
    public LiveDataWrap<UserInfo> resetLiveData = new LiveDataWrap<>();
    public LiveDataWrap<UserInfo> loginLiveData = new LiveDataWrap<>();

    public UserFindPassPresenter(@NonNull Application application) {
        super(application);
        this.httpApi = new UserHttpApi();
    }

    /**
     * Passes the user number, new password and code through unchanged; whatever result arrives,
     * even null, is posted as success.
     */
    public void resetPassword(String userNo, String password, String code) {
        onScopeStart(this.httpApi.resetPassword(userNo, password, code,
                new ApiCallback<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo result) {
                        UserFindPassPresenter.this.resetLiveData.postSuccess(result);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        UserFindPassPresenter.this.resetLiveData.postFailed(code, message);
                    }
                }));
    }

    /**
     * Clears the stored login token before sending. On success, the result's tk is stored before
     * posting, so observers see it already saved; a null result skips the save but is still
     * posted.
     */
    public void login(String userNo, String password) {
        LoginManager.setLoginToken("");

        onScopeStart(this.httpApi.login(LoginManager.getClientId(), userNo, password, LoginManager.getClientKey(),
                new ApiCallback<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo result) {
                        if (result != null) {
                            LoginManager.setTk(result.getTk());
                        }
                        UserFindPassPresenter.this.loginLiveData.postSuccess(result);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        UserFindPassPresenter.this.loginLiveData.postFailed(code, message);
                    }
                }));
    }

    /**
     * Sends a fixed "2" along with the phone and user number; the reply text goes to codeLiveData.
     */
    public void sendAuthCode(String phone, String userNo) {
        onScopeStart(this.httpApi.getAuthCode(phone, userNo, "2", new ApiCallback<String>() {
            @Override
            public void onSuccess(String result) {
                UserFindPassPresenter.this.codeLiveData.postSuccess(result);
            }

            @Override
            public void onFailed(int code, String message) {
                UserFindPassPresenter.this.codeLiveData.postFailed(code, message);
            }
        }));
    }

}
