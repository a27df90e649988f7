/*
 * Requests for a user's personal page: profile and zone info, the report reasons, reporting a user
 * and following one. Most calls go through the inherited get and post helpers with a params map
 * that starts with userId. attention builds its own form POST, moves to the main thread, and hands
 * the result or error to a LifecycleCallback. Each method returns the Disposable, so the caller
 * can cancel the request.
 */
package com.sollavex.jrkq.jrkq1.api;

import com.google.gson.reflect.TypeToken;
import com.sollavex.jrkq.common.api.BaseHttpApi;
import com.sollavex.jrkq.common.api.ErrorInfo;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.common.callback.LifecycleCallback;
import com.sollavex.jrkq.jrkq1.data.PersonalInfo;
import com.sollavex.jrkq.jrkq1.ui.personal.bean.community.ReportAuthorReason;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.lifecycle.LifecycleErrorReporter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import rxhttp.RxHttp;

/** A user's home page: profile, zones, following and reporting the user. */
public class ZonePersonalHttApi extends BaseHttpApi {
    public static final String PERSONAL_INFO_URL = "api/zone/personal/info";
    public static final String ZONE_INFO_URL = "api/zone/personal/zone";
    public static final String REPORT_REASONS_URL = "api/zone/report/reasons";
    public static final String REPORT_AUTHOR_URL = "api/zone/report/author";
    public static final String ATTENTION_URL = "api/zone/attention";

    public Disposable personalInfo(String userId, ApiCallback<PersonalInfo> callback) {
        return get(PERSONAL_INFO_URL, userParams(userId), PersonalInfo.class, callback);
    }

    public Disposable zoneInfo(String userId, ApiCallback<PersonalInfo> callback) {
        return get(ZONE_INFO_URL, userParams(userId), PersonalInfo.class, callback);
    }

    public Disposable reportReasons(ApiCallback<List<ReportAuthorReason>> callback) {
        // No params; the TypeToken carries the generic list type, which a plain Class cannot
        // express.
        return get(REPORT_REASONS_URL, null, new TypeToken<List<ReportAuthorReason>>() {
        }.getType(), callback);
    }

    public Disposable reportAuthor(int reasonId, String reason, Integer userId, ApiCallback<String> callback) {
        // String.valueOf turns a null Integer into the text "null", which is then sent as the
        // userId.
        Map<String, Object> params = userParams(String.valueOf(userId));
        params.put("reasonId", reasonId);
        params.put("reason", reason);
        return post(REPORT_AUTHOR_URL, params, String.class, callback);
    }

    /** Follows ({@code attention} true) or unfollows a user. */
    @SuppressWarnings("unchecked")
    public Disposable attention(int userId, boolean attention, LifecycleCallback callback) {
        Map<String, Object> params = userParams(String.valueOf(userId));
        // Sent as 1 to follow and 0 to unfollow.
        params.put("attention", attention ? 1 : 0);
        return this.<String>observe(RxHttp.postForm(getBaseUrl() + ATTENTION_URL), params, String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> success(callback, data), new LifecycleErrorReporter(callback));
    }

    /**
     * A new mutable map on each call, so callers can add their own params.
     */
    private static Map<String, Object> userParams(String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        return params;
    }

    /**
     * Both static helpers pass the error to failed unchanged and differ only in name.
     */
    public static void reportError(LifecycleCallback callback, ErrorInfo info) {
        failed(callback, info);
    }

    public static void notifyError(LifecycleCallback callback, ErrorInfo info) {
        failed(callback, info);
    }
}
