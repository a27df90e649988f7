package com.sollavex.jrkq.common.api;

import com.sollavex.jrkq.baselib.constant.BaseAppConfig;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.common.callback.LifecycleCallback;
import com.sollavex.jrkq.common.callback.ScopeCallback;
import com.sollavex.jrkq.common.manager.LoginManager;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseParser;

/**
 * Base of the HTTP API classes: the server's base URL, the common headers, and requests whose
 * envelope data (see {@link ResponseParser}) is delivered to an {@link ApiCallback} on the main
 * thread. A {@link LifecycleCallback} or {@link ScopeCallback} whose owner is gone gets nothing.
 */
public class BaseHttpApi {

    public static String getBaseUrl() {
        return BaseAppConfig.getBaseUrl();
    }

    public static String getDeviceId() {
        return AppUtils.getDeviceId();
    }

    public static String loadUserId() {
        return LoginManager.isLogin() ? String.valueOf(LoginManager.getUserId()) : "";
    }

    public static String getAppChannelValue() {
        return AppUtils.getChannel();
    }

    public static Map<String, String> getHeadMap() {
        Map<String, String> map = new HashMap<>();
        map.put("client-type", "android");
        map.put("version", AppUtils.getVersionName());
        map.put("deviceId", getDeviceId());
        map.put("channel", getAppChannelValue());
        map.put("uid", loadUserId());
        String token = LoginManager.getToken();
        map.put("token", token == null ? "" : token);
        return map;
    }

    /** Adds the common headers to a request. */
    public RxHttp getApi(RxHttp http) {
        for (Map.Entry<String, String> header : getHeadMap().entrySet()) {
            http.addHeader(header.getKey(), header.getValue());
        }
        return http;
    }

    /** GET {@code getBaseUrl() + path} with the params as query. */
    protected <T> Disposable get(String path, Map<String, ?> params, Type type, ApiCallback<T> callback) {
        return request(RxHttp.get(getBaseUrl() + path), params, type, callback);
    }

    /** POST {@code getBaseUrl() + path} with the params as a form. */
    protected <T> Disposable post(String path, Map<String, ?> params, Type type, ApiCallback<T> callback) {
        return request(RxHttp.postForm(getBaseUrl() + path), params, type, callback);
    }

    /** The envelope data of a request, parsed as {@code type}. */
    protected <T> Observable<T> observe(RxHttp http, Map<String, ?> params, Type type) {
        if (params != null) {
            http.addAll(params);
        }
        return getApi(http).asParser(new ResponseParser<T>(type));
    }

    protected <T> Disposable request(RxHttp http, Map<String, ?> params, Type type, ApiCallback<T> callback) {
        return this.<T>observe(http, params, type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> success(callback, data), errorHandler(callback));
    }

    /** The project's error consumer for the kind of callback. */
    protected static OnError errorHandler(ApiCallback<?> callback) {
        if (callback instanceof LifecycleCallback) {
            return new LifecycleCallbackErrorHandler((LifecycleCallback) callback);
        }
        if (callback instanceof ScopeCallback) {
            return new ScopeCallbackErrorHandler((ScopeCallback) callback);
        }
        return new ApiCallbackErrorHandler(callback);
    }

    public static <T> void success(ApiCallback<T> callback, T data) {
        if (alive(callback)) {
            callback.onSuccess(data);
        }
    }

    public static void failed(ApiCallback<?> callback, ErrorInfo info) {
        if (alive(callback)) {
            callback.onFailed(info.getErrorCode(), info.getErrorMsg());
        }
    }

    private static boolean alive(ApiCallback<?> callback) {
        if (callback instanceof LifecycleCallback) {
            return ((LifecycleCallback<?>) callback).isAlive();
        }
        if (callback instanceof ScopeCallback) {
            return ((ScopeCallback<?>) callback).isAlive();
        }
        return callback != null;
    }
}
