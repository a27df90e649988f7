package com.sollavex.jrkq.jrkq1.ui.community;

import com.sollavex.jrkq.common.api.BaseHttpApi;
import com.sollavex.jrkq.common.callback.ApiCallback;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/** Requests of the community: membership and blocking authors. */
public class CommunityHttpApi extends BaseHttpApi {
    public static final String JOIN_STATUS_URL = "api/community/join/status";
    public static final String BLOCK_USER_URL = "api/community/user/block";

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
}
