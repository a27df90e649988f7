/*
 * Loads three sets of follow data for the anchor pages, each into its own LiveDataWrap that pages
 * observe. The followed anchors come through a typed UserHttpApi call. The live and recommended
 * lists come through the base class's getEntity, given a URL and the target type. The loads share
 * no state, so they can be called in any order.
 */
package com.sollavex.jrkq.user.ui.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.sollavex.jrkq.baselib.data.live.data.entity.AttentionLivingEntity;
import com.sollavex.jrkq.common.base.BaseViewModel;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.common.livedata.LiveDataWrap;
import com.sollavex.jrkq.user.data.AttentionItemData;
import com.sollavex.jrkq.user.service.UserHttpApi;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/** The anchors a user follows, those of them live now, and the ones recommended to a user who follows none. */
public class MyAnchorVM extends BaseViewModel {
    private final UserHttpApi api = new UserHttpApi();
    public LiveDataWrap<List<AttentionItemData>> anchors = new LiveDataWrap<>();
    public LiveDataWrap<AttentionLivingEntity> living = new LiveDataWrap<>();
    public LiveDataWrap<List<AttentionItemData>> recommended = new LiveDataWrap<>();

    public MyAnchorVM(@NonNull Application application) {
        super(application);
    }

    public void loadAnchors(String userId, int type) {
        // Success and failure both land in anchors, so an observer gets one answer per call either
        // way.
        onScopeStart(api.getFollowedAnchors(userId, type, new ApiCallback<List<AttentionItemData>>() {
            @Override
            public void onSuccess(List<AttentionItemData> data) {
                anchors.setSuccess(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                anchors.setError(code, msg);
            }
        }));
    }

    public void loadLiving(String userId) {
        // The user id is the only request parameter, passed as an immutable one-entry map, and the
        // reply is parsed into a single AttentionLivingEntity.
        getEntity(Collections.singletonMap("userId", userId), UserHttpApi.FOLLOWED_ANCHORS_LIVING_URL, living, AttentionLivingEntity.class);
    }

    public void loadRecommended() {
        // The anonymous TypeToken subclass keeps the List element type at run time, which a plain
        // class literal would lose to erasure. The parameter map is empty.
        getEntity(new HashMap<>(), UserHttpApi.FOLLOW_RECOMMEND_URL, recommended, new TypeToken<List<AttentionItemData>>() {
        }.getType());
    }
}
