/*
 * Wraps two main-screen endpoints on BaseHttpApi's get and post, passing each the answer type to
 * parse into and the caller's callback.
 */
package com.sollavex.jrkq1.app.httpapi;

import com.sollavex.jrkq.common.api.BaseHttpApi;
import com.sollavex.jrkq.common.api.bean.MatchTabBean;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.common.callback.ScopeCallback;

import java.util.HashMap;
import java.util.Map;

/** Requests of the main screen. */
public class MainHttpApi extends BaseHttpApi {
    public static final String MATCH_TAB_LIST_URL = "api/app/match/tabs";
    public static final String ACTIVATION_ACCESS_LOG_URL = "api/app/activation/log";

    /** The score tabs the server enables. */
    public void getMatchTabList(ApiCallback<MatchTabBean> callback) {
        get(MATCH_TAB_LIST_URL, null, MatchTabBean.class, callback);
    }

    /** Reports the app's activation ({@code appActive}: 1 first start, 0 later ones). */
    public void postActivationAccessLog(int appActive, ScopeCallback<String> callback) {
        // The body carries the caller's flag plus the device id and channel that BaseHttpApi
        // supplies; the answer is read as a String.
        Map<String, Object> params = new HashMap<>();
        params.put("appActive", appActive);
        params.put("deviceId", getDeviceId());
        params.put("channel", getAppChannelValue());
        post(ACTIVATION_ACCESS_LOG_URL, params, String.class, callback);
    }
}
