/*
 * Each of the three public methods goes through token(), and they differ only in the path appended
 * to getBaseUrl(). token() posts a form with uid and loginType, reads the answer as a String and
 * delivers it to onUISuccess on the Android main thread. Errors go to a ShareUrlErrorReporter
 * built around the same callback.
 */
package com.sollavex.jrkq.common.im;

import app.share.ShareUrlErrorReporter;

import com.sollavex.jrkq.common.api.BaseHttpApi;
import com.sollavex.jrkq.common.callback.OnUICallback;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import rxhttp.RxHttp;

/**
 * The IM login tokens: of the push IM, of RongYun and of Juggle, for a user (loginType 1) or a
 * guest (0).
 */
public class ImHttpApi extends BaseHttpApi {
    public static final String PUSH_IM_TOKEN = "api/im/token";
    public static final String RONGYUN_TOKEN = "api/im/rongyun/token";
    public static final String JUGGLE_TOKEN = "api/im/juggle/token";

    public void getImToken(String uid, int loginType, OnUICallback<String> callback) {
        token(PUSH_IM_TOKEN, uid, loginType, callback);
    }

    /** The RongYun token. */
    public void getRongYunToken(String uid, int loginType, OnUICallback<String> callback) {
        token(RONGYUN_TOKEN, uid, loginType, callback);
    }

    /** The Juggle token. */
    public void getJuggleToken(String uid, int loginType, OnUICallback<String> callback) {
        token(JUGGLE_TOKEN, uid, loginType, callback);
    }

    /**
     * Example: getRongYunToken("42", 1, cb) posts uid=42 and loginType=1 as a form to the base URL
     * plus "api/im/rongyun/token".
     */
    private void token(String path, String uid, int loginType, OnUICallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        // loginType is passed on as given, with no check that it is 0 or 1.
        params.put("loginType", loginType);
        // observeOn switches delivery to the main thread so onUISuccess can update views directly.
        this.<String>observe(RxHttp.postForm(getBaseUrl() + path), params, String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onUISuccess, new ShareUrlErrorReporter(callback));
    }
}
