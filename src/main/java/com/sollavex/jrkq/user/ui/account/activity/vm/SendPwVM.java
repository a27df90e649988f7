/*
 * Backs a password screen with four independent requests: whether a password already exists,
 * service data, sending a verification code, and submitting a new password with that code. Each
 * result lands on its own LiveDataWrap, and each Disposable goes to onScopeStart.
 */
package com.sollavex.jrkq.user.ui.account.activity.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.common.base.BaseViewModel;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.common.livedata.LiveDataWrap;
import com.sollavex.jrkq.mission.LineServiceData;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.data.PurseData;
import com.sollavex.jrkq.user.service.UserHttpApi;

public class SendPwVM extends BaseViewModel {
    public LiveDataWrap<Boolean> passwordChanged=new LiveDataWrap<>();
    private UserHttpApi api = new UserHttpApi();
    public LiveDataWrap<Boolean> hasPassword=new LiveDataWrap<>();
    public LiveDataWrap<LineServiceData> serviceData=new LiveDataWrap<>();
    public LiveDataWrap<String> authCode=new LiveDataWrap<>();


    public SendPwVM(@NonNull Application application) {
        super(application);
    }


    public void loadPasswordStatus(){
        onScopeStart(
                api.getPurseData(new ApiCallback<PurseData>() {
                    @Override
                    public void onSuccess(PurseData data) {
                        if (data != null) {
                            // hasPassword is true only when the purse data holds a non-empty
                            // password, so null and "" both mean no password.
                            hasPassword.setData(!TextUtils.isEmpty(data.getPassword()));
                        } else{
                            // A null body counts as a failure with code -1 and the mk fallback
                            // text.
                            onFailed(-1, AppUtils.getString(R.string.mk));
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        hasPassword.setError(code, TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.mk) : msg);
                    }
                })
        );
    }

    public void loadServiceData() {
        onScopeStart(api.getEchatUrl(new ApiCallback<LineServiceData>() {
            @Override
            public void onSuccess(LineServiceData data) {
                if (data != null) {
                    serviceData.setData(data);
                } else {
                    // The empty message makes onFailed substitute the mk string, so a null body
                    // ends with the same text as an empty server message.
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                serviceData.setError(code, TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.mk) : msg);
            }
        }));
    }


    public void changePassword(String password, String code) {
        onScopeStart(api.updatePassword(password, code, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // The response body is ignored; only the fact of success is published.
                passwordChanged.setData(true);
            }

            @Override
            public void onFailed(int code, String msg) {
                // The server message is passed on as is, even when empty.
                passwordChanged.setError(code, msg);
            }
        })
        );
    }

    public void sendAuthCode(String phone, String eactCode) {
        onScopeStart(
                api.getAuthCode(phone, eactCode, "7", new ApiCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                                authCode.setData(data);
                            }

                            @Override
                            public void onFailed(int code, String msg) {
                                authCode.setError(code, msg);
                            }
                        }
                )
        );
    }
}
