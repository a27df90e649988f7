/*
 * View model that starts user account requests through UserHttpApi and reports each outcome on a
 * public LiveData field that screens observe. Each request method hands the call built by userApi,
 * together with an ApiCallback, to onScopeStart, and that callback posts the success value or the
 * error code and message into the field for its flow. Phone and account login failures also attach
 * the submitted inputs as extras, stored under the key fields declared at the end. Third-party
 * sign-in is split in two: thirdPartyLogin verifies the auth token and publishes a ThirdLoginData,
 * the same type that thirdLogin takes.
 */
package com.sollavex.jrkq.user.ui.login;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.sollavex.jrkq.baselib.data.UserInfo;
import com.sollavex.jrkq.common.base.BaseViewModel;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.common.livedata.LiveDataResult;
import com.sollavex.jrkq.common.livedata.LiveDataWrap;
import com.sollavex.jrkq.common.thirdparty.thirdAuth.AuthInfo;
import com.sollavex.jrkq.common.utils.SpUtil;
import com.sollavex.jrkq.jrkq1.data.LoginParams;
import com.sollavex.jrkq.user.data.ThirdLoginData;
import com.sollavex.jrkq.user.service.UserHttpApi;
import com.sollavex.jrkq7.loglib.Logan;

import java.util.HashMap;
import java.util.Map;

public class UserLoginPresenter extends BaseViewModel {

    /**
     * One HTTP helper per view model; every request below is built by it.
     */
    private UserHttpApi userApi = new UserHttpApi();


    /**
     * Unlike the LiveDataWrap fields, this holds a LiveDataResult that thirdPartyLogin builds and
     * sets directly with setValue.
     */
    public MutableLiveData<LiveDataResult<ThirdLoginData>> thirdLoginResult = new MutableLiveData<>();


    public LiveDataWrap<String> authCodeResult = new LiveDataWrap<>();


    /**
     * Filled by loginWithParams; a failure also carries the phone, password, area number and login
     * params as extras.
     */
    public LiveDataWrap<UserInfo> phoneLoginResult = new LiveDataWrap<>();


    /**
     * Filled by loginByAccount; a failure also carries the submitted inputs as extras.
     */
    public LiveDataWrap<UserInfo> accountLoginResult = new LiveDataWrap<>();


    public LiveDataWrap<UserInfo> userInfoResult = new LiveDataWrap<>();


    public LiveDataWrap<UserInfo> thirdLoginUserInfoResult = new LiveDataWrap<>();


    public UserLoginPresenter(@NonNull Application application) {
        super(application);
    }


    public void thirdLogin(ThirdLoginData params) {
        // The first three string arguments are always empty strings; only params changes from call
        // to call.
        onScopeStart(userApi.thirdLogin("", "", "", params, new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                thirdLoginUserInfoResult.postSuccess(data);
            }

            @Override
            public void onFailed(int code, String message) {
                thirdLoginUserInfoResult.postError(code, message);
            }
        }));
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


    public void loginByDevice(String deviceId, String type) {
        // The device id stored under the SP_DEVICE_ID preference is sent along with the deviceId
        // argument.
        String device = SpUtil.getString("SP_DEVICE_ID");
        // No callback is passed, so this call updates none of the result fields.
        onScopeStart(userApi.loginByDevice(deviceId, type, device));
    }

    protected void login(String phone, String password, String areaNo, LoginParams params, String deviceId) {
        // Plain phone login: isThird is always false on this path.
        loginWithParams(phone, password, areaNo, params, false, deviceId);
    }

    protected void loginWithParams(final String phone, final String password, final String areaNo, final LoginParams loginParams, boolean isThird, String deviceId) {
        onScopeStart(userApi.login(phone, password, areaNo, loginParams, isThird, deviceId, new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                phoneLoginResult.postSuccess(data);
            }

            @Override
            public void onFailed(int code, String message) {
                // The request inputs are packed under the key fields so an observer of
                // phoneLoginResult can read back what was sent.
                Map<String, Object> extras = new HashMap<>();
                extras.put(keyPhoneNum, phone);
                extras.put(keyPassword, password);
                extras.put(keyAreaNo, areaNo);
                extras.put(keyLoginParams, loginParams);
                phoneLoginResult.postErrorWithExtras(code, message, extras);
            }
        }));
    }


    public void loginByUsername(String username, String password, String type) {
        // This shortcut never forces the login; call loginByAccount with true to force it.
        loginByAccount(username, password, type, false);
    }

    public void loginByAccount(final String username, final String password, final String type, boolean isForceLogin) {
        onScopeStart(userApi.loginByAccount(username, password, type, isForceLogin, new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                accountLoginResult.postSuccess(data);
            }

            @Override
            public void onFailed(int code, String message) {
                Map<String, Object> extras = new HashMap<>();
                extras.put(keyUsername, username);
                extras.put(keyPassword, password);
                extras.put(keyAreaNo, type);
                accountLoginResult.postErrorWithExtras(code, message, extras);
            }
        }));
    }


    public void logout() {
        // Called directly rather than through onScopeStart, and no result is published.
        userApi.logout();
    }


    public void thirdPartyLogin(final AuthInfo authInfo, final int i) {
        // A null authInfo returns without posting anything, so observers of thirdLoginResult get
        // no update at all.
        if (authInfo == null) {
            return;
        }
        // An unmapped platform yields an empty type string, which is still sent to the verify
        // request.
        final String thirdType = platformToThirdType(i);
        onScopeStart(userApi.verifyThirdAuth(authInfo.getOpenId(), authInfo.getAccessToken(), thirdType, new ApiCallback<ThirdLoginData>() {
            @Override
            public void onSuccess(ThirdLoginData data) {
                Logan.log("0xAuth/hw", "验证授权成功");
                if (data != null) {
                    // A non-empty avatar or nickname from the auth info replaces the server value;
                    // an empty one leaves the server value in place.
                    if (!TextUtils.isEmpty(authInfo.getHeadImg())) {
                        data.setHeadImg(authInfo.getHeadImg());
                    }
                    if (!TextUtils.isEmpty(authInfo.getNickName())) {
                        data.setNickName(authInfo.getNickName());
                    }
                    data.setPlatform(i);
                    data.setThirdType(thirdType);
                    LiveDataResult<ThirdLoginData> result = new LiveDataResult<>();
                    result.setSuccess(data);
                    // setValue is the main-thread setter of LiveData, unlike the post calls used
                    // on the other fields.
                    thirdLoginResult.setValue(result);
                } else {
                    // A null payload is treated as a failure with code -1 and an empty message,
                    // which onFailed then replaces with the default text.
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String message) {
                Logan.log("0xAuth/hw", "验证授权失败");
                LiveDataResult<ThirdLoginData> result = new LiveDataResult<>();
                // A null or empty message is replaced by a fixed default, so the published error
                // text is never empty.
                result.setError(code, TextUtils.isEmpty(message) ? "登录失败" : message);
                thirdLoginResult.setValue(result);
            }
        }));
    }


    public void sendAuthCode(String phone, String areaNo) {
        // The third argument is always the fixed string "1".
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


    /**
     * Values 9, 8, 7 and 10 map to fixed type strings; any other value, for example 3, matches no
     * branch and returns the empty string.
     */
    private String platformToThirdType(int platform) {
        String thirdType = "";
        // 转换platform
        if (platform == 9) {
            thirdType = "HUAWEI";
        } else if (platform == 8) {
            thirdType = "QQ";
        } else if (platform == 7) {
            thirdType = "WX";
        } else if (platform == 10) {
            thirdType = "WB";
        }
        return thirdType;
    }


    /**
     * Instance fields rather than static constants; observers read the login error extras under
     * these keys.
     */
    public final String keyPhoneNum = "KEY_PHONE_NUM";

    public final String keyPassword = "KEY_PASSWORD";

    public final String keyAreaNo = "KEY_AREA_NO";

    public final String keyLoginParams = "KEY_LOGIN_PARAMS";

    public final String keyUsername = "KEY_USERNAME";
}
