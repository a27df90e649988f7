package com.sollavex.jrkq.user.service;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sollavex.jrkq.common.api.BaseHttpApi;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.common.callback.LifecycleCallback;
import com.sollavex.jrkq.common.callback.ScopeCallback;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import rxhttp.RxHttp;
import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.entity.Response;
import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.parse.Parser;
import rxhttp.wrapper.parse.ResponseParser;
import rxhttp.wrapper.utils.GsonUtil;

/**
 * The account's requests: login and registration, codes and passwords, the profile, messages,
 * wallet and invitations. Each delivers the envelope data to its callback on the main thread,
 * parsed as the callback's type argument (a String callback gets scalar data as text, objects
 * and lists as their JSON and no data as the message). The message list calls that parse the
 * envelope themselves get the whole body.
 */
public class UserHttpApi extends BaseHttpApi {
    public static final String AUTH_CODE_URL = "api/user/sms/send";
    public static final String VERIFY_AUTH_CODE_URL = "api/user/sms/verify";
    public static final String LOGIN_URL = "api/user/login";
    public static final String LOGIN_PASSWORD_URL = "api/user/login/password";
    public static final String LOGIN_ACCOUNT_URL = "api/user/login/account";
    public static final String LOGIN_DEVICE_URL = "api/user/login/device";
    public static final String THIRD_AUTH_URL = "api/user/third/auth";
    public static final String THIRD_LOGIN_URL = "api/user/third/login";
    public static final String REGISTER_TK_URL = "api/user/register/tk";
    public static final String REGISTER_URL = "api/user/register";
    public static final String LOGOUT_URL = "api/user/logout";
    public static final String UNREGISTER_URL = "api/user/unregister";
    public static final String RESET_PASSWORD_URL = "api/user/password/reset";
    public static final String FIND_PASSWORD_URL = "api/user/password/find";
    public static final String UPDATE_PASSWORD_URL = "api/user/password/update";
    public static final String USER_INFO_URL = "api/user/info";
    public static final String UPDATE_USER_INFO_URL = "api/user/info/update";
    public static final String NICKNAME_ALTER_URL = "api/user/nickname/alter";
    public static final String USER_ICON_LIST_URL = "api/user/icon/list";
    public static final String UPLOAD_FILE_URL = "api/user/file/upload";
    public static final String PERSONAL_INFO_URL = "api/user/personal/info";
    public static final String FOLLOW_URL = "api/user/follow";
    public static final String UNFOLLOW_URL = "api/user/unfollow";
    public static final String USER_STATUS_URL = "api/user/status";
    public static final String USER_ANCHOR_URL = "api/user/anchor";
    public static final String USER_WEALTH_URL = "api/user/wealth";
    public static final String AMOUNT_URL = "api/user/wallet/amount";
    public static final String PURSE_URL = "api/user/wallet/purse";
    public static final String WITHDRAW_URL = "api/user/wallet/withdraw";
    public static final String REMITTANCE_RECORDS_URL = "api/user/wallet/remittance/records";
    public static final String INVITE_INFO_URL = "api/user/invite/info";
    public static final String VISITOR_RECORD_URL = "api/user/invite/records";
    public static final String BANNER_URL = "api/banner/list";
    public static final String CONFIG_LIST_URL = "api/config/list";
    public static final String ECHAT_URL = "api/user/service/line";
    public static final String MESSAGE_TYPE_LIST_URL = "api/user/message/types";
    public static final String MESSAGE_LIST_URL = "api/user/message/list";
    public static final String MESSAGE_PAGE_URL = "api/user/message/page";
    public static final String MESSAGE_READ_URL = "api/user/message/read";
    public static final String MESSAGE_DELETE_URL = "api/user/message/delete";
    public static final String UNREAD_COUNT_URL = "api/user/message/unread";
    public static final String CLEAR_UNREAD_URL = "api/user/message/unread/clear";
    public static final String RECHARGE_CONFIG_URL = "api/user/wallet/recharge/config";
    public static final String RECHARGE_ORDER_URL = "api/user/wallet/recharge/order";
    public static final String EXCHANGE_URL = "api/user/wallet/exchange";
    public static final String FAQ_URL = "api/user/faq/list";
    public static final String FEEDBACK_URL = "api/user/feedback";
    public static final String FOLLOW_LIST_URL = "api/user/follow/list";
    public static final String FOLLOWED_ANCHORS_URL = "api/user/follow/anchors";
    public static final String FOLLOWED_ANCHORS_LIVING_URL = "api/user/follow/anchors/living";
    public static final String FOLLOWED_EXPERTS_URL = "api/user/follow/experts";
    public static final String FOLLOW_RECOMMEND_URL = "api/user/follow/recommend";

    // region login and registration

    /** Sends a verification code; {@code type} is what it is for (1 login/register, 2 find password, 3 reset password, 6 unregister, 7 wallet). */
    public Disposable getAuthCode(String mobile, String areaNo, String type, ApiCallback<String> callback) {
        return send(RxHttp.postForm(url(AUTH_CODE_URL)), params("mobile", mobile, "areaNo", areaNo, "type", type), callback);
    }

    /** Checks a code the logged-in user received. */
    public Disposable verifyAuthCode(String code, String type, ApiCallback<String> callback) {
        return send(RxHttp.postForm(url(VERIFY_AUTH_CODE_URL)), params("code", code, "type", type), callback);
    }

    /** Phone login; {@code loginParams} (a code or a one-tap token) adds its fields. */
    public <T> Disposable login(String mobile, String password, String areaNo, Object loginParams, boolean isThird,
                                String deviceId, ApiCallback<T> callback) {
        Map<String, Object> params = params("mobile", mobile, "password", password, "areaNo", areaNo,
                "isThird", isThird ? 1 : 0, "deviceId", deviceId);
        addFields(params, loginParams);
        return send(RxHttp.postForm(url(LOGIN_URL)), params, callback);
    }

    /** Login with the user number and password, signed with the app's client id and key. */
    public <T> Disposable login(String clientId, String userNo, String password, String clientKey, ApiCallback<T> callback) {
        return send(RxHttp.postForm(url(LOGIN_PASSWORD_URL)), params("clientId", clientId, "userNo", userNo,
                "password", password, "clientKey", clientKey), callback);
    }

    public <T> Disposable loginByAccount(String username, String password, String type, boolean isForceLogin,
                                         ApiCallback<T> callback) {
        return send(RxHttp.postForm(url(LOGIN_ACCOUNT_URL)), params("username", username, "password", password,
                "type", type, "forceLogin", isForceLogin ? 1 : 0), callback);
    }

    /** Reports the channel the user came from after a login; nobody waits for the answer. */
    public Disposable loginByDevice(String deviceId, String type, String device) {
        return send(RxHttp.postForm(url(LOGIN_DEVICE_URL)), params("deviceId", deviceId, "type", type, "device", device), null);
    }

    /** Checks a third party's sign-in; the answer tells whether the account is bound to a phone. */
    public <T> Disposable verifyThirdAuth(String openId, String accessToken, String thirdType, ApiCallback<T> callback) {
        return send(RxHttp.postForm(url(THIRD_AUTH_URL)), params("openId", openId, "accessToken", accessToken,
                "thirdType", thirdType), callback);
    }

    /** Logs in with a verified third party sign-in ({@code thirdLoginData} adds its fields). */
    public <T> Disposable thirdLogin(String mobile, String code, String areaNo, Object thirdLoginData, ApiCallback<T> callback) {
        Map<String, Object> params = params("mobile", mobile, "code", code, "areaNo", areaNo);
        addFields(params, thirdLoginData);
        return send(RxHttp.postForm(url(THIRD_LOGIN_URL)), params, callback);
    }

    /** The registration token for a phone and its code. */
    public <T> Disposable getUserTk(String mobile, String authCode, String type, ApiCallback<T> callback) {
        return send(RxHttp.postForm(url(REGISTER_TK_URL)), params("mobile", mobile, "code", authCode, "type", type), callback);
    }

    public <T> Disposable register(String mobile, String password, String authCode, String tk, String nickname,
                                   ApiCallback<T> callback) {
        return send(RxHttp.postForm(url(REGISTER_URL)), params("mobile", mobile, "password", password,
                "code", authCode, "tk", tk, "nickname", nickname), callback);
    }

    public Disposable logout() {
        return logout(null);
    }

    public <T> Disposable logout(ApiCallback<T> callback) {
        return send(RxHttp.postForm(url(LOGOUT_URL)), null, callback);
    }

    public <T> Disposable unregisterAccount(ApiCallback<T> callback) {
        return send(RxHttp.postForm(url(UNREGISTER_URL)), null, callback);
    }

    /** Sets a new password with a code; {@code token} is the user's tk. */
    public Disposable resetPassword(String mobile, String password, String token, String code, ApiCallback<String> callback) {
        return send(RxHttp.postForm(url(RESET_PASSWORD_URL)), params("mobile", mobile, "password", password,
                "tk", token, "code", code), callback);
    }

    /** The forgotten-password reset of the login screens. */
    public <T> Disposable resetPassword(String userNo, String password, String code, ApiCallback<T> callback) {
        return send(RxHttp.postForm(url(FIND_PASSWORD_URL)), params("userNo", userNo, "password", password,
                "code", code), callback);
    }

    /** Sets the password (encoded by the caller) with the SMS code sent to the user's phone. */
    public Disposable updatePassword(String password, String code, ApiCallback<String> callback) {
        return send(RxHttp.postForm(url(UPDATE_PASSWORD_URL)), params("password", password, "code", code), callback);
    }

    // endregion

    // region profile

    public <T> Disposable getUserInfo(ApiCallback<T> callback) {
        return send(RxHttp.get(url(USER_INFO_URL)), null, callback);
    }

    public <T> Disposable getUserInfo(long uid, ApiCallback<T> callback) {
        return send(RxHttp.get(url(USER_INFO_URL)), params("uid", uid), callback);
    }

    /** Changes the given profile fields (e.g. "headImg", "nickname"). */
    public Disposable updateUserInfo(Map<String, String> fields, ApiCallback<String> callback) {
        return send(RxHttp.postForm(url(UPDATE_USER_INFO_URL)), fields, callback);
    }

    /** Whether the nickname may still be changed and the hint to show. */
    public <T> Disposable getNicknameAlterInfo(ApiCallback<T> callback) {
        return send(RxHttp.get(url(NICKNAME_ALTER_URL)), null, callback);
    }

    /** The avatars the user may choose from. */
    public <T> Disposable getUserIconList(ApiCallback<T> callback) {
        return send(RxHttp.get(url(USER_ICON_LIST_URL)), null, callback);
    }

    /** Uploads a file ({@code type} "1": avatar); the answer holds its URL. */
    public <T> Disposable uploadFile(File file, String type, ApiCallback<T> callback) {
        return send(RxHttp.postForm(url(UPLOAD_FILE_URL)).addFile("file", file), params("type", type), callback);
    }

    public <T> Disposable getPersonalInfo(String uid, ApiCallback<T> callback) {
        return send(RxHttp.get(url(PERSONAL_INFO_URL)), params("uid", uid), callback);
    }

    /** A page of the users {@code userId} follows ({@code clickType} 1) or of their fans (2). */
    public <T> Disposable getFollowList(String userId, int clickType, int pageNo, ApiCallback<T> callback) {
        return send(RxHttp.get(url(FOLLOW_LIST_URL)), params("userId", userId, "clickType", clickType, "pageNo", pageNo), callback);
    }

    /** The anchors {@code userId} follows. */
    public <T> Disposable getFollowedAnchors(String userId, int type, ApiCallback<T> callback) {
        return send(RxHttp.get(url(FOLLOWED_ANCHORS_URL)), params("userId", userId, "type", type), callback);
    }

    /** The experts {@code userId} follows. */
    public <T> Disposable getFollowedExperts(String userId, ApiCallback<T> callback) {
        return send(RxHttp.get(url(FOLLOWED_EXPERTS_URL)), params("userId", userId), callback);
    }

    public <T> Disposable follow(String uid, ApiCallback<T> callback) {
        return send(RxHttp.postForm(url(FOLLOW_URL)), params("uid", uid), callback);
    }

    public <T> Disposable unfollow(String uid, ApiCallback<T> callback) {
        return send(RxHttp.postForm(url(UNFOLLOW_URL)), params("uid", uid), callback);
    }

    /** The account state of the given users; the callback gets the whole answer. */
    public Disposable queryUserStatus(List<String> uids, ApiCallback<String> callback) {
        return sendForBody(RxHttp.get(url(USER_STATUS_URL)), params("uids", TextUtils.join(",", uids)), callback);
    }

    public <T> Disposable getUserAnchor(ApiCallback<T> callback) {
        return send(RxHttp.get(url(USER_ANCHOR_URL)), null, callback);
    }

    public <T> Disposable getUserWealth(ApiCallback<T> callback) {
        return send(RxHttp.get(url(USER_WEALTH_URL)), null, callback);
    }

    // endregion

    // region wallet and invitations

    public <T> Disposable getAmount(ApiCallback<T> callback) {
        return send(RxHttp.get(url(AMOUNT_URL)), null, callback);
    }

    /** The wallet, with whether a payment password is set. */
    public <T> Disposable getPurseData(ApiCallback<T> callback) {
        return send(RxHttp.get(url(PURSE_URL)), null, callback);
    }

    /** Withdraws {@code amount} (in cents) to an account of the pay type. */
    public Disposable l5(String account, String amount, int payType, ApiCallback<String> callback) {
        return send(RxHttp.postForm(url(WITHDRAW_URL)), params("account", account, "amount", amount,
                "payType", payType), callback);
    }

    public <T> Disposable getRemittanceRecords(int pageSize, int pageIndex, ApiCallback<T> callback) {
        return send(RxHttp.get(url(REMITTANCE_RECORDS_URL)), params("pageSize", pageSize, "pageNo", pageIndex), callback);
    }

    public <T> Disposable getInviteInfo(ApiCallback<T> callback) {
        return send(RxHttp.get(url(INVITE_INFO_URL)), null, callback);
    }

    public <T> Disposable getVisitorRecord(int pageSize, int pageNo, ApiCallback<T> callback) {
        return send(RxHttp.get(url(VISITOR_RECORD_URL)), params("pageSize", pageSize, "pageNo", pageNo), callback);
    }

    // endregion

    // region service, banners and messages

    public <T> Disposable getBanners(Map<String, String> params, ApiCallback<T> callback) {
        return send(RxHttp.get(url(BANNER_URL)), params, callback);
    }

    public <T> Disposable getBannerList(Map<String, String> params, ApiCallback<T> callback) {
        return getBanners(params, callback);
    }

    public <T> Disposable getConfigList(int type, ApiCallback<T> callback) {
        return send(RxHttp.get(url(CONFIG_LIST_URL)), params("type", type), callback);
    }

    /** The customer service line. */
    public <T> Disposable getEchatUrl(ApiCallback<T> callback) {
        return send(RxHttp.get(url(ECHAT_URL)), null, callback);
    }

    /** The messages of one type; the callback gets the list as JSON. */
    public Disposable getMessageList(int type, long uid, ApiCallback<String> callback) {
        return send(RxHttp.get(url(MESSAGE_TYPE_LIST_URL)), params("type", type, "uid", uid), callback);
    }

    /** All messages of the user; the callback gets the whole answer. */
    public Disposable getMessageList(long uid, ApiCallback<String> callback) {
        return sendForBody(RxHttp.get(url(MESSAGE_LIST_URL)), params("uid", uid), callback);
    }

    public <T> Disposable loadMessagePage(int pageNo, ApiCallback<T> callback) {
        return send(RxHttp.get(url(MESSAGE_PAGE_URL)), params("pageNo", pageNo), callback);
    }

    /** Marks a message read; the callback gets the whole answer. */
    public Disposable readMessage(int msgIndex, ApiCallback<String> callback) {
        return sendForBody(RxHttp.postForm(url(MESSAGE_READ_URL)), params("msgIndex", msgIndex), callback);
    }

    /** Deletes a message; the callback gets the whole answer. */
    public Disposable deleteMessage(int msgId, ApiCallback<String> callback) {
        return sendForBody(RxHttp.postForm(url(MESSAGE_DELETE_URL)), params("msgId", msgId), callback);
    }

    public <T> Disposable getUnreadCount(ApiCallback<T> callback) {
        return send(RxHttp.get(url(UNREAD_COUNT_URL)), null, callback);
    }

    public Disposable clearUnreadCount(ApiCallback<String> callback) {
        return send(RxHttp.postForm(url(CLEAR_UNREAD_URL)), null, callback);
    }

    // endregion

    // region recharge, FAQ and feedback

    /** The recharge page: its pay channels with their preset amounts, and the description. */
    public <T> Disposable getRechargeConfig(ApiCallback<T> callback) {
        return send(RxHttp.get(url(RECHARGE_CONFIG_URL)), null, callback);
    }

    /** Orders {@code amount} 球钻 through a pay channel; the answer is the order to pay. */
    public <T> Disposable rechargeOrder(String channelId, String amount, String subject, String body, ApiCallback<T> callback) {
        return send(RxHttp.postForm(url(RECHARGE_ORDER_URL)), params("channelId", channelId, "amount", amount,
                "subject", subject, "body", body), callback);
    }

    /** Exchanges {@code amount} (in cents) of the balance. */
    public Disposable exchange(String amount, ApiCallback<String> callback) {
        return send(RxHttp.postForm(url(EXCHANGE_URL)), params("amount", amount), callback);
    }

    public <T> Disposable getProblemList(ApiCallback<T> callback) {
        return send(RxHttp.get(url(FAQ_URL)), null, callback);
    }

    public Disposable submitFeedback(String content, String contact, ApiCallback<String> callback) {
        return send(RxHttp.postForm(url(FEEDBACK_URL)), params("content", content, "contact", contact), callback);
    }

    // endregion

    private static String url(String path) {
        return getBaseUrl() + path;
    }

    private static Map<String, Object> params(Object... keysAndValues) {
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put((String) keysAndValues[i], keysAndValues[i + 1] == null ? "" : keysAndValues[i + 1]);
        }
        return params;
    }

    /** Adds the non-null fields of a params object (as Gson writes them). */
    private static void addFields(Map<String, Object> params, Object fields) {
        if (fields == null) {
            return;
        }
        JsonObject json = GsonUtil.fromJson(GsonUtil.toJson(fields), JsonObject.class);
        for (Map.Entry<String, JsonElement> field : json.entrySet()) {
            if (field.getValue().isJsonPrimitive()) {
                params.put(field.getKey(), field.getValue().getAsString());
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <T> Disposable send(RxHttp http, Map<String, ?> params, ApiCallback<T> callback) {
        Type type = dataType(callback);
        Parser<T> parser = type == String.class || type == Object.class
                ? (Parser<T>) new TextParser() : new ResponseParser<T>(type);
        if (params != null) {
            http.addAll(params);
        }
        return getApi(http).asParser(parser)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> success(callback, data), errorHandler(callback));
    }

    private Disposable sendForBody(RxHttp http, Map<String, ?> params, ApiCallback<String> callback) {
        return getApi(http.addAll(params)).asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> success(callback, body), errorHandler(callback));
    }

    /**
     * The type argument the callback's class gives {@link ApiCallback}, {@link LifecycleCallback}
     * or {@link ScopeCallback}; Object when it gives none (a raw callback).
     */
    private static Type dataType(Object callback) {
        for (Class<?> c = callback == null ? null : callback.getClass(); c != null; c = c.getSuperclass()) {
            Type[] interfaces = c.getGenericInterfaces();
            Type[] supers = new Type[interfaces.length + 1];
            System.arraycopy(interfaces, 0, supers, 0, interfaces.length);
            supers[interfaces.length] = c.getGenericSuperclass();
            for (Type type : supers) {
                if (type instanceof ParameterizedType) {
                    ParameterizedType parameterized = (ParameterizedType) type;
                    Type raw = parameterized.getRawType();
                    Type arg = parameterized.getActualTypeArguments()[0];
                    if ((raw == ApiCallback.class || raw == LifecycleCallback.class || raw == ScopeCallback.class)
                            && (arg instanceof Class || arg instanceof ParameterizedType)) {
                        return arg;
                    }
                }
            }
        }
        return Object.class;
    }

    /** The envelope data as text: scalars as they are, objects and lists as JSON, none as the message. */
    private static final class TextParser implements Parser<String> {
        @Override
        public String onParse(okhttp3.Response response) throws IOException {
            String text = response.body() == null ? "" : response.body().string();
            Response<JsonElement> body = GsonUtil.fromJson(text, ParameterizedTypeImpl.get(Response.class, JsonElement.class));
            if (body == null || body.getCode() != ResponseParser.SUCCESS) {
                throw new ParseException(body == null ? String.valueOf(response.code()) : String.valueOf(body.getCode()),
                        body == null ? "empty body" : body.getMsg(), response);
            }
            JsonElement data = body.getData();
            if (data == null || data.isJsonNull()) {
                return body.getMsg() == null ? "" : body.getMsg();
            }
            return data.isJsonPrimitive() ? data.getAsString() : data.toString();
        }
    }
}
