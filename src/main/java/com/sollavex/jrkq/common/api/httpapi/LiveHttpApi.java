/*
 * Builds each live request from a path on the base URL, a parameter map and a target type, and
 * hands it to the inherited observe call through send. send moves delivery onto the Android main
 * thread, passes a successful result to the inherited success helper with the caller's callback,
 * and routes failures to an OnError object created at each call site. ScopeCallback arguments are
 * accepted where ApiCallback is expected, so they are ApiCallbacks too. askAi and registerActivity
 * use the inherited post helper instead, and reportEnterRoom subscribes with no callback. Every
 * method returns the Disposable so the caller can cancel the request.
 */
package com.sollavex.jrkq.common.api.httpapi;

import android.util.Log;

import com.sollavex.jrkq.anchor.AnchorInfo;
import com.sollavex.jrkq.baselib.data.live.CommonBannerInfo;
import com.sollavex.jrkq.common.api.BaseHttpApi;
import com.sollavex.jrkq.common.api.ErrorInfo;
import com.sollavex.jrkq.common.api.OnError;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.common.callback.ScopeCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import rxhttp.RxHttp;
import rxhttp.wrapper.entity.ParameterizedTypeImpl;

/**
 * Live requests: search (history, hot words, results), anchors (followed, recommended, hot, of a
 * match, one anchor, follow), live lists, banners, live rooms, the AI assistant and event sign-ups. Lists whose items are
 * page-specific beans take the item class.
 */
public class LiveHttpApi extends BaseHttpApi {
    /**
     * Paths relative to the base URL; httpGet and httpPost read getBaseUrl() again for every
     * request and prepend it.
     */
    public static final String SEARCH_HISTORY_URL = "api/live/search/history";
    public static final String SEARCH_HISTORY_CLEAR_URL = "api/live/search/history/clear";
    public static final String SEARCH_HOT_URL = "api/live/search/hot";
    public static final String SEARCH_URL = "api/live/search";
    public static final String ANCHOR_FOLLOWED_URL = "api/live/anchor/followed";
    public static final String ANCHOR_FOLLOWED_LIVING_COUNT_URL = "api/live/anchor/followed/living/count";
    public static final String ANCHOR_RECOMMEND_URL = "api/live/anchor/recommend";
    public static final String ANCHOR_HOT_URL = "api/live/anchor/hot";
    public static final String ANCHOR_FOLLOW_URL = "api/live/anchor/follow";
    public static final String ANCHOR_INFO_URL = "api/live/anchor/info";
    public static final String MATCH_ANCHORS_URL = "api/live/match/anchors";
    public static final String LIVE_LIST_URL = "api/live/list";
    public static final String LIVE_BANNER_URL = "api/live/banner";
    public static final String LIVE_ROOM_URL = "api/live/room";
    public static final String LIVE_ROOM_ONLINE_URL = "api/live/room/online";
    public static final String LIVE_ROOM_ENTER_URL = "api/live/room/enter";
    public static final String AI_CHAT_URL = "api/live/ai/chat";
    public static final String ACTIVITY_REGISTER_URL = "api/live/activity/register";

    /**
     * Built once and shared by every request that answers with a list of AnchorInfo; listOf builds
     * the same kind of type for other item classes on each call.
     */
    private static final Type ANCHOR_LIST = ParameterizedTypeImpl.get(List.class, AnchorInfo.class);

    /**
     * Turns alternating key and value arguments into a map. Keys must be Strings, or the cast
     * throws ClassCastException. A trailing key without a value is dropped, because the loop needs
     * i + 1 in range: params("page", 2, "x") gives {page=2}. A repeated key keeps its last value,
     * and no arguments give an empty map.
     */
    private static Map<String, Object> params(Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /**
     * Describes List<itemClass> at run time, since erased generics can't tell the parser which
     * item class to build; listOf(CommonBannerInfo.class) stands for List<CommonBannerInfo>.
     */
    private static Type listOf(Class<?> itemClass) {
        return ParameterizedTypeImpl.get(List.class, itemClass);
    }

    private <T> Disposable send(RxHttp http, Map<String, ?> params, Type type, ApiCallback<T> callback,
                                OnError onError) {
        // observeOn puts both the success path and onError on the main thread, so callbacks may
        // touch views; the earlier part of the chain runs wherever observe schedules it.
        return this.<T>observe(http, params, type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> success(callback, data), onError);
    }

    private static RxHttp httpGet(String path) {
        return RxHttp.get(getBaseUrl() + path);
    }

    private static RxHttp httpPost(String path) {
        // Sends the parameters as a form body; the write requests here (clear history, follow,
        // enter room) go this way.
        return RxHttp.postForm(getBaseUrl() + path);
    }

    public <T> Disposable getSearchHistory(Class<T> itemClass, ScopeCallback<List<T>> callback) {
        return send(httpGet(SEARCH_HISTORY_URL), null, listOf(itemClass), callback, new LiveScopeErrorHandlerA(callback));
    }

    public <T> Disposable getSearchHot(Class<T> itemClass, ScopeCallback<List<T>> callback) {
        return send(httpGet(SEARCH_HOT_URL), null, listOf(itemClass), callback, new LiveScopeErrorHandlerB(callback));
    }

    public Disposable clearSearchHistory(ScopeCallback<String> callback) {
        return send(httpPost(SEARCH_HISTORY_CLEAR_URL), null, String.class, callback,
                new LiveScopeErrorHandlerD0(callback));
    }

    /** Results of {@code type} (0 all, 1 anchors, 2 lives, 3 teams) for a keyword, by page from 1. */
    public <T> Disposable search(String keyword, int type, int page, Class<T> itemClass,
                                 ScopeCallback<List<T>> callback) {
        // type picks the result kind and page counts from 1. The caller's item class decides which
        // bean each result is parsed into.
        return send(httpGet(SEARCH_URL), params("keyword", keyword, "type", type, "page", page), listOf(itemClass),
                callback, new LiveScopeErrorHandlerH(callback));
    }

    public Disposable getFollowedAnchors(int page, ScopeCallback<List<AnchorInfo>> callback) {
        return send(httpGet(ANCHOR_FOLLOWED_URL), params("page", page), ANCHOR_LIST, callback,
                new LiveScopeErrorHandlerK0(callback));
    }

    public Disposable getFollowedLivingCount(ScopeCallback<Integer> callback) {
        return send(httpGet(ANCHOR_FOLLOWED_LIVING_COUNT_URL), null, Integer.class, callback,
                new LiveScopeErrorHandlerZ0(callback));
    }

    public Disposable getRecommendAnchors(ScopeCallback<List<AnchorInfo>> callback) {
        return send(httpGet(ANCHOR_RECOMMEND_URL), null, ANCHOR_LIST, callback, new LiveScopeErrorHandlerP(callback));
    }

    public Disposable getHotAnchors(ScopeCallback<List<AnchorInfo>> callback) {
        return send(httpGet(ANCHOR_HOT_URL), null, ANCHOR_LIST, callback, new LiveScopeErrorHandlerX0(callback));
    }

    public Disposable followAnchor(String anchorId, boolean follow, ScopeCallback<String> callback) {
        // The boolean is sent as 1 (follow) or 0 (unfollow), so one endpoint serves both actions.
        return send(httpPost(ANCHOR_FOLLOW_URL), params("anchorId", anchorId, "follow", follow ? 1 : 0), String.class,
                callback, new LiveScopeErrorHandlerQ1(callback));
    }

    public Disposable getAnchorInfo(String anchorId, ScopeCallback<AnchorInfo> callback) {
        return send(httpGet(ANCHOR_INFO_URL), params("anchorId", anchorId), AnchorInfo.class, callback,
                new LiveScopeErrorHandlerV1(callback));
    }

    /** The anchors streaming a match. */
    public Disposable getMatchAnchors(String matchId, ScopeCallback<List<AnchorInfo>> callback) {
        return send(httpGet(MATCH_ANCHORS_URL), params("matchId", matchId), ANCHOR_LIST, callback,
                new LiveScopeErrorHandlerY0(callback));
    }

    /** Live rooms of a sport (0 all), by page from 1. */
    public Disposable getLiveList(int sportType, int page, ScopeCallback<List<AnchorInfo>> callback) {
        return send(httpGet(LIVE_LIST_URL), params("sportType", sportType, "page", page), ANCHOR_LIST, callback,
                new LiveScopeErrorHandlerT0(callback));
    }

    public Disposable getLiveBanner(ScopeCallback<List<CommonBannerInfo>> callback) {
        return send(httpGet(LIVE_BANNER_URL), null, listOf(CommonBannerInfo.class), callback,
                new LiveScopeErrorHandlerY(callback));
    }

    /** The anchor of a live room. */
    public Disposable getLiveRoom(String roomId, ApiCallback<AnchorInfo> callback) {
        // The room calls take an ApiCallback rather than a ScopeCallback and have their own error
        // handler types.
        return send(httpGet(LIVE_ROOM_URL), params("roomId", roomId), AnchorInfo.class, callback,
                new LiveApiCallbackErrorHandlerD1(callback));
    }

    public Disposable getRoomOnlineCount(String roomId, ApiCallback<Integer> callback) {
        return send(httpGet(LIVE_ROOM_ONLINE_URL), params("roomId", roomId), Integer.class, callback,
                new LiveApiCallbackErrorHandlerW(callback));
    }

    /** Reports entering a live room; the answer is not needed and a failure is only logged. */
    public Disposable reportEnterRoom(String roomId) {
        // Subscribes with an empty success consumer: the answer is discarded, but the returned
        // Disposable can still cancel the report.
        return this.<String>observe(httpPost(LIVE_ROOM_ENTER_URL), params("roomId", roomId), String.class)
                .subscribe(data -> { }, new LiveSilentErrorHandlerN0());
    }

    /** The AI assistant's answer to a question asked on its page {@code showType}. */
    public Disposable askAi(String question, int showType, ApiCallback<String> callback) {
        // Unlike the methods above, this goes through the inherited post helper with the path
        // alone. Its threading and error delivery are therefore those of that helper, not of send.
        return post(AI_CHAT_URL, params("question", question, "showType", showType), String.class, callback);
    }

    /** Signs the logged-in user up for an event; the answer is the text to show. */
    public Disposable registerActivity(String activityId, ApiCallback<String> callback) {
        return post(ACTIVITY_REGISTER_URL, params("activityId", activityId), String.class, callback);
    }

    /**
     * Logs the code and message of a failed request as a warning. It is package-visible, so other
     * classes of this package can call it.
     */
    static void logFailure(ErrorInfo info) {
        Log.w("LiveHttpApi", "request failed: " + info.getErrorCode() + " " + info.getErrorMsg());
    }
}
