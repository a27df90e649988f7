/*
 * Wraps the circle endpoints. Most methods build a GET through BaseHttpApi with a path relative to
 * the base URL, hand the parsed envelope data to the callback, and return the Disposable that
 * cancels the request. Post pages go through CommunityHttpApi instead, which receives the
 * fromCache flag.
 */
package com.sollavex.jrkq.circle.model.api;

import com.google.gson.reflect.TypeToken;
import com.sollavex.jrkq.circle.model.entity.CircleHotItemBean;
import com.sollavex.jrkq.common.api.BaseHttpApi;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.jrkq1.data.CommunityPost;
import com.sollavex.jrkq.jrkq1.ui.community.CommunityHttpApi;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/** Circles: a circle's info, its posts, the hot circles and the user's own. */
public class CircleApi extends BaseHttpApi {
    public static final String CIRCLE_INFO_URL = "api/circle/info";
    public static final String CIRCLE_POSTS_URL = "api/circle/posts";
    public static final String HOT_CIRCLES_URL = "api/circle/hot";
    public static final String MY_CIRCLES_URL = "api/circle/mine";

    public Disposable getCircleInfo(long circleId, ApiCallback<CircleHotItemBean> callback) {
        // The id is sent as the single query parameter circleId.
        return get(CIRCLE_INFO_URL, Collections.singletonMap("circleId", circleId), CircleHotItemBean.class, callback);
    }

    /** A page of a circle's posts (params: circleId, recommendStatus, sort, page, pageSize). */
    public Disposable getCommunityCircleList(boolean fromCache, Map<String, String> params, ApiCallback<List<CommunityPost>> callback) {
        return new CommunityHttpApi().posts(CIRCLE_POSTS_URL, fromCache, params, callback);
    }

    public Disposable getHotCircles(ApiCallback<List<CircleHotItemBean>> callback) {
        // An anonymous TypeToken keeps the generic List<CircleHotItemBean> type so the response
        // parses into a list, which a plain Class cannot express; null params add no query.
        return get(HOT_CIRCLES_URL, null, new TypeToken<List<CircleHotItemBean>>() {
        }.getType(), callback);
    }

    /** The circles the logged-in user joined. */
    public Disposable getMyCircles(ApiCallback<List<CircleHotItemBean>> callback) {
        return get(MY_CIRCLES_URL, null, new TypeToken<List<CircleHotItemBean>>() {
        }.getType(), callback);
    }
}
