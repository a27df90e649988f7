package com.sollavex.jrkq.jrkq.data;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.sollavex.jrkq.baselib.data.match.MatchScheduleListItemBean;
import com.sollavex.jrkq.common.api.BaseHttpApi;
import com.sollavex.jrkq.common.api.ErrorInfo;
import com.sollavex.jrkq.common.api.OnError;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.common.callback.LifecycleCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import rxhttp.RxHttp;

/** The matches the user follows. */
public class FollowedHttpApi extends BaseHttpApi {
    public static final String MATCH_ATTENTION_URL = "api/match/attention/list";
    private static final String TAG = "FollowedHttpApi";

    /**
     * The followed matches of a sport (1 football, 2 basketball) of the given list type;
     * {@code refresh} asks the server for fresh data rather than its cache.
     */
    public void matchAttention(int sportType, int listType, boolean refresh,
                               ApiCallback<List<MatchScheduleListItemBean>> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("sportType", sportType);
        params.put("listType", listType);
        params.put("refresh", refresh ? 1 : 0);
        OnError onError = callback instanceof LifecycleCallback
                ? new ErrorForwarderD((LifecycleCallback) callback) : new ApiErrorForwarderU(callback);
        this.<List<MatchScheduleListItemBean>>observe(RxHttp.get(getBaseUrl() + MATCH_ATTENTION_URL), params,
                        new TypeToken<List<MatchScheduleListItemBean>>() {
                        }.getType())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> success(callback, data), onError);
    }

    /** Errors of requests nobody waits for: only logged. */
    static void logFailure(String key, ErrorInfo info) {
        Log.w(TAG, key + ": " + info.getErrorCode() + " " + info.getErrorMsg());
    }
}
