package com.sollavex.jrkq.jrkq1.ui.community;

import com.google.gson.reflect.TypeToken;
import com.sollavex.jrkq.base.user.bean.AttentionResult;
import com.sollavex.jrkq.common.api.BaseHttpApi;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.jrkq1.data.CommunityPost;
import com.sollavex.jrkq.jrkq1.ui.community.bean.TopicCommentGroup;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import io.reactivex.disposables.Disposable;

/**
 * Requests of the community: post lists, a topic with its comments, praise, comments, votes,
 * collecting, deleting and reporting posts, following and blocking authors, membership.
 */
public class CommunityHttpApi extends BaseHttpApi {
    public static final String HOT_POSTS_URL = "api/community/post/hot";
    public static final String NEW_POSTS_URL = "api/community/post/new";
    public static final String USER_POSTS_URL = "api/community/post/user";
    public static final String PRAISE_URL = "api/community/post/praise";
    public static final String PUBLISH_URL = "api/community/post/publish";
    public static final String FROZEN_STATE_URL = "api/community/user/frozen";
    public static final String JOIN_STATUS_URL = "api/community/join/status";
    public static final String BLOCK_USER_URL = "api/community/user/block";
    public static final String TOPIC_DETAIL_URL = "api/community/topic/detail";
    public static final String COMMENTS_URL = "api/community/topic/comments";
    public static final String COMMENT_URL = "api/community/topic/comment";
    public static final String DELETE_URL = "api/community/post/delete";
    public static final String REPORT_URL = "api/community/post/report";
    public static final String COLLECT_URL = "api/community/post/collect";
    public static final String VOTE_URL = "api/community/post/vote";
    public static final String ATTENTION_URL = "api/community/user/attention";
    public static final String BLOCK_COMMENT_URL = "api/community/comment/block";
    private static final Type POSTS = new TypeToken<List<CommunityPost>>() {
    }.getType();
    /** The last answer of each post list request, for loads that may be served from cache. */
    private static final Map<String, List<CommunityPost>> CACHE = new HashMap<>();

    public Disposable hotPosts(boolean fromCache, Map<String, String> params, ApiCallback<List<CommunityPost>> callback) {
        return posts(HOT_POSTS_URL, fromCache, params, callback);
    }

    /** A page of posts; with {@code fromCache} the last answer to the same request is used when there is one. */
    public Disposable posts(String path, boolean fromCache, Map<String, String> params, ApiCallback<List<CommunityPost>> callback) {
        String key = path + new TreeMap<>(params);
        List<CommunityPost> cached = CACHE.get(key);
        if (fromCache && cached != null) {
            success(callback, cached);
            return null;
        }
        return get(path, params, POSTS, new ApiCallback<List<CommunityPost>>() {
            @Override
            public void onSuccess(List<CommunityPost> data) {
                CACHE.put(key, data);
                success(callback, data);
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(code, msg);
            }
        });
    }

    /** The posts a user published. */
    public Disposable userPosts(String userId, ApiCallback<List<CommunityPost>> callback) {
        return get(USER_POSTS_URL, params("userId", userId), POSTS, callback);
    }

    public Disposable newPosts(ApiCallback<List<CommunityPost>> callback) {
        return get(NEW_POSTS_URL, null, POSTS, callback);
    }

    /** Praises a post ({@code like} true) or takes the praise back. */
    public Disposable praise(String postId, boolean like, ApiCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("postId", postId);
        params.put("like", like ? 1 : 0);
        return post(PRAISE_URL, params, String.class, callback);
    }

    /** Publishes a post, into a circle when {@code circleId} is above 0. */
    public Disposable publish(long circleId, String content, ApiCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("content", content);
        if (circleId > 0) {
            params.put("circleId", circleId);
        }
        return post(PUBLISH_URL, params, String.class, callback);
    }

    /** Whether the user's account is frozen (a frozen user may not post). */
    public Disposable frozenState(ApiCallback<Boolean> callback) {
        return get(FROZEN_STATE_URL, null, Boolean.class, callback);
    }

    /** Whether the user has joined the community. */
    public Disposable checkJoinStatus(ApiCallback<Boolean> callback) {
        return get(JOIN_STATUS_URL, null, Boolean.class, callback);
    }

    /** Blocks an author; {@code postId} is the post the block started from, or null. */
    public Disposable blockUser(String userId, String postId, ApiCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        if (postId != null) {
            params.put("postId", postId);
        }
        return post(BLOCK_USER_URL, params, String.class, callback);
    }

    public Disposable topicDetail(String topicId, ApiCallback<TopicCommentGroup> callback) {
        return get(TOPIC_DETAIL_URL, params("topicId", topicId), TopicCommentGroup.class, callback);
    }

    /** A page of a topic's comments, oldest first ("asc") or newest first ("desc"). */
    public Disposable comments(String topicId, int page, int pageSize, String sortOrder, ApiCallback<List<CommunityPost>> callback) {
        Map<String, Object> params = params("topicId", topicId);
        params.put("page", page);
        params.put("pageSize", pageSize);
        params.put("sort", sortOrder);
        return get(COMMENTS_URL, params, POSTS, callback);
    }

    /** Comments on a post ({@code replyId} = the post) or replies to a comment; the answer is the new comment. */
    public Disposable comment(String postId, String replyId, String content, int commentType, ApiCallback<CommunityPost> callback) {
        Map<String, Object> params = params("postId", postId);
        params.put("replyId", replyId);
        params.put("content", content);
        params.put("type", commentType);
        return post(COMMENT_URL, params, CommunityPost.class, callback);
    }

    public Disposable delete(String postId, ApiCallback<String> callback) {
        return post(DELETE_URL, params("postId", postId), String.class, callback);
    }

    /** Reports a post; {@code type} 1 for a community topic, 2 for one in the anchor zone. */
    public Disposable report(int reasonId, String reason, int postId, int type, ApiCallback<String> callback) {
        Map<String, Object> params = params("postId", postId);
        params.put("reasonId", reasonId);
        params.put("reason", reason);
        params.put("type", type);
        return post(REPORT_URL, params, String.class, callback);
    }

    public Disposable collect(String postId, boolean collect, int commentType, ApiCallback<String> callback) {
        Map<String, Object> params = params("postId", postId);
        params.put("collect", collect ? 1 : 0);
        params.put("type", commentType);
        return post(COLLECT_URL, params, String.class, callback);
    }

    public Disposable vote(String postId, String optionId, ApiCallback<String> callback) {
        Map<String, Object> params = params("postId", postId);
        params.put("optionId", optionId);
        return post(VOTE_URL, params, String.class, callback);
    }

    /** Follows ({@code attention} true) or unfollows an author. */
    public Disposable attention(int userId, boolean attention, ApiCallback<AttentionResult> callback) {
        Map<String, Object> params = params("userId", userId);
        params.put("attention", attention ? 1 : 0);
        return post(ATTENTION_URL, params, AttentionResult.class, callback);
    }

    /** Blocks a comment (and its author when {@code userId} is given); {@code type} as in {@link #report}. */
    public Disposable blockComment(String commentId, String userId, int type, ApiCallback<String> callback) {
        Map<String, Object> params = params("commentId", commentId);
        if (userId != null) {
            params.put("userId", userId);
        }
        params.put("type", type);
        return post(BLOCK_COMMENT_URL, params, String.class, callback);
    }

    private static Map<String, Object> params(String key, Object value) {
        Map<String, Object> params = new HashMap<>();
        params.put(key, value);
        return params;
    }
}
