/*
 * Wraps the scheme server calls. Each method builds a parameter map with params, names the
 * response type, and passes both with a callback to the get, post or request helpers of
 * BaseHttpApi. It returns a Disposable that the caller can dispose. List responses use Gson
 * TypeTokens so the element type survives erasure. publish converts its body to a map and posts it
 * as JSON, and enterChatRoom returns an Observable instead of taking a callback. The static
 * helpers bind a callback to a ViewModel's LiveData and delegate follow and unfollow to
 * UserHttpApi.
 */
package com.sollavex.jrkq.jrkq2.model.api;

import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sollavex.jrkq.common.api.BaseHttpApi;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.common.callback.ScopeCallback;
import com.sollavex.jrkq.common.livedata.LiveDataWrap;
import com.sollavex.jrkq.jrkq2.model.entity.MatchInfoBean;
import com.sollavex.jrkq.jrkq2.model.entity.MaterialB;
import com.sollavex.jrkq.jrkq2.model.entity.MaterialData;
import com.sollavex.jrkq.jrkq2.model.entity.MaterialDetail;
import com.sollavex.jrkq.jrkq2.model.entity.MaterialPublishReqBody;
import com.sollavex.jrkq.jrkq2.model.entity.MaterialPublishRule;
import com.sollavex.jrkq.jrkq2.model.entity.MaterialRankRule;
import com.sollavex.jrkq.jrkq2.model.entity.ProphecyListBean;
import com.sollavex.jrkq.jrkq2.model.entity.TopicChatConversationWrap;
import com.sollavex.jrkq.user.service.UserHttpApi;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import rxhttp.RxHttp;

/** The expert scheme (有料) server calls: rankings, scheme detail and purchase, publishing, chat rooms. */
public class MaterialHttpApi extends BaseHttpApi {
    /**
     * Public so that callers can pass USER_SCHEMES_URL, SUBSCRIBE_LIST_URL or CONSUME_LIST_URL as
     * the path of getUserSchemes. publish and enterChatRoom prepend getBaseUrl themselves.
     */
    public static final String RANKING_URL = "api/material/ranking";
    public static final String RANK_RULE_URL = "api/material/rank/rule";
    public static final String DETAIL_URL = "api/material/detail";
    public static final String BUY_URL = "api/material/buy";
    public static final String PAY_LIST_URL = "api/material/pay/list";
    public static final String OTHER_SCHEME_URL = "api/material/other";
    public static final String LIST_URL = "api/material/list";
    public static final String USER_SCHEMES_URL = "api/material/user";
    public static final String SUBSCRIBE_LIST_URL = "api/material/subscribe/list";
    public static final String CONSUME_LIST_URL = "api/material/consume/list";
    public static final String HOT_EXPERT_URL = "api/material/hot/expert";
    public static final String LIKE_URL = "api/material/like";
    public static final String EXPERT_SEARCH_URL = "api/material/expert/search";
    public static final String HOT_MATCH_URL = "api/material/hot/match";
    public static final String MATCH_SEARCH_URL = "api/material/match/search";
    public static final String PUBLISH_MATCH_URL = "api/material/publish/match";
    public static final String PUBLISH_RULE_URL = "api/material/publish/rule";
    public static final String PUBLISH_URL = "api/material/publish";
    public static final String CHAT_ROOMS_URL = "api/topic/chat/rooms";
    public static final String CHAT_ROOM_ENTER_URL = "api/topic/chat/room/enter";

    /**
     * Built once and shared by getRanking, getHotExpert and searchExpert.
     */
    private static final Type EXPERTS = new TypeToken<List<ProphecyListBean.RankingBean>>() {
    }.getType();

    /** A callback that hands the result to {@code data} while {@code scope} lives. */
    public static <T> ApiCallback<T> into(ViewModel scope, LiveDataWrap<T> data) {
        return ScopeCallback.into(scope, data);
    }

    /** Follows the user, or unfollows when {@code isCanceled} (the user is followed now). */
    public static <T> Disposable attention(int userId, boolean isCanceled, ApiCallback<T> callback) {
        UserHttpApi api = new UserHttpApi();
        // isCanceled true sends the same id to unfollow, otherwise to follow; in both cases the id
        // is converted to a string.
        return isCanceled ? api.unfollow(String.valueOf(userId), callback) : api.follow(String.valueOf(userId), callback);
    }

    /**
     * Reads alternating keys and values: ("id", 5, "type", null) gives {id=5, type=""}. Every key
     * must be a String or the cast throws. An odd argument count throws
     * ArrayIndexOutOfBoundsException on the last key. No arguments give an empty map, and for a
     * repeated key the later value wins.
     */
    private static Map<String, Object> params(Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
        }
        return map;
    }

    /** One page of a ranking: rankType WIN / RESPONSE / STREAK ("" the general one), period WEEK / TEN. */
    public Disposable getRanking(String rankType, String period, int page, int pageSize, ApiCallback<List<ProphecyListBean.RankingBean>> callback) {
        // page and pageSize go into the map as boxed Integers, not strings.
        return get(RANKING_URL, params("rankType", rankType, "period", period, "page", page, "pageSize", pageSize), EXPERTS, callback);
    }

    public Disposable getRankRule(String type, ApiCallback<MaterialRankRule> callback) {
        return get(RANK_RULE_URL, params("type", type), MaterialRankRule.class, callback);
    }

    public Disposable getDetail(String id, ApiCallback<MaterialDetail> callback) {
        return get(DETAIL_URL, params("id", id), MaterialDetail.class, callback);
    }

    /** Buys the scheme; the answer is the scheme as the buyer now sees it. */
    public Disposable buy(String id, ApiCallback<MaterialDetail> callback) {
        return post(BUY_URL, params("id", id), MaterialDetail.class, callback);
    }

    public Disposable getPayList(String id, ApiCallback<List<MaterialB>> callback) {
        return get(PAY_LIST_URL, params("id", id), new TypeToken<List<MaterialB>>() {
        }.getType(), callback);
    }

    /** The author's other schemes than {@code id}. */
    public Disposable getOtherScheme(String userId, String id, ApiCallback<List<MaterialData>> callback) {
        return get(OTHER_SCHEME_URL, params("userId", userId, "id", id), new TypeToken<List<MaterialData>>() {
        }.getType(), callback);
    }

    /** The schemes of a list {@code type}. */
    public Disposable getList(int type, ApiCallback<List<MaterialData>> callback) {
        return get(LIST_URL, params("type", type), new TypeToken<List<MaterialData>>() {
        }.getType(), callback);
    }

    /** The schemes of a user's list: {@link #USER_SCHEMES_URL} published, {@link #SUBSCRIBE_LIST_URL} subscribed, {@link #CONSUME_LIST_URL} bought. */
    public Disposable getUserSchemes(String path, String userId, ApiCallback<List<MaterialData>> callback) {
        // Any path is accepted and requested with the same userId parameter.
        return get(path, params("userId", userId), new TypeToken<List<MaterialData>>() {
        }.getType(), callback);
    }

    public Disposable getHotExpert(ApiCallback<List<ProphecyListBean.RankingBean>> callback) {
        return get(HOT_EXPERT_URL, params(), EXPERTS, callback);
    }

    public Disposable like(String id, ApiCallback<String> callback) {
        return post(LIKE_URL, params("id", id), String.class, callback);
    }

    public Disposable searchExpert(String nickname, ApiCallback<List<ProphecyListBean.RankingBean>> callback) {
        return get(EXPERT_SEARCH_URL, params("nickname", nickname), EXPERTS, callback);
    }

    /** The matches with the odds of the play offered on each, in the order of the ids. */
    public Disposable getPublishMatch(List<String> matchIds, ApiCallback<List<MatchInfoBean>> callback) {
        // The ids are joined with commas, so ["11","12"] becomes "11,12". An empty list sends an
        // empty string, and a null list makes String.join throw NullPointerException.
        return get(PUBLISH_MATCH_URL, params("matchIds", String.join(",", matchIds)), new TypeToken<List<MatchInfoBean>>() {
        }.getType(), callback);
    }

    public Disposable getPublishRule(ApiCallback<MaterialPublishRule> callback) {
        return get(PUBLISH_RULE_URL, params(), MaterialPublishRule.class, callback);
    }

    /** Publishes the scheme as JSON; the answer is the new scheme's id. */
    public Disposable publish(MaterialPublishReqBody body, ApiCallback<String> callback) {
        Gson gson = new Gson();
        // The JSON round trip turns the body into a map keyed by Gson field names. Gson's default
        // drops null fields, and numbers come back as Double, so an int 3 is sent as 3.0.
        Map<String, Object> fields = gson.fromJson(gson.toJson(body), new TypeToken<Map<String, Object>>() {
        }.getType());
        // Sent as a JSON body rather than a form, unlike the other post calls here.
        return request(RxHttp.postJson(getBaseUrl() + PUBLISH_URL), fields, String.class, callback);
    }

    public Disposable getChatRooms(ApiCallback<List<TopicChatConversationWrap>> callback) {
        return get(CHAT_ROOMS_URL, params(), new TypeToken<List<TopicChatConversationWrap>>() {
        }.getType(), callback);
    }

    /** The IM room id of a chat room, to join it. */
    public Observable<String> enterChatRoom(String id) {
        // Posts the id as a form. The caller must subscribe to get the room id.
        return observe(RxHttp.postForm(getBaseUrl() + CHAT_ROOM_ENTER_URL), params("id", id), String.class);
    }
}
