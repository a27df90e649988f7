package com.sollavex.jrkq.user.ui.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.sollavex.jrkq.common.base.BaseViewModel;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.common.livedata.LiveDataWrap;
import com.sollavex.jrkq.user.data.AttentionItemData;
import com.sollavex.jrkq.user.service.UserHttpApi;

import java.util.List;

/** The anchors a user follows. */
public class MyAnchorVM extends BaseViewModel {
    private final UserHttpApi api = new UserHttpApi();
    public LiveDataWrap<List<AttentionItemData>> anchors = new LiveDataWrap<>();

    public MyAnchorVM(@NonNull Application application) {
        super(application);
    }

    public void loadAnchors(String userId, int type) {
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
}
