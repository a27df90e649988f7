/*
 * Loads a user's personal info into personalInfo and sends follow or unfollow requests. A request
 * either serves a caller-supplied callback or updates a row of an attention list, flipping its
 * flag and redrawing it on success. Each request's Disposable goes to onScopeStart.
 */
package com.sollavex.jrkq.user.ui.account.activity.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.player.util.ToastUtils;
import com.sollavex.jrkq.common.base.BaseViewModel;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.common.livedata.LiveDataWrap;
import com.sollavex.jrkq.jrkq1.data.PersonalInfo;
import com.sollavex.jrkq.user.data.AttentionItemData;
import com.sollavex.jrkq.user.service.UserHttpApi;

public class PersonHomePageVM extends BaseViewModel {
    private UserHttpApi api = new UserHttpApi();
    public LiveDataWrap<PersonalInfo> personalInfo = new LiveDataWrap<>();

    public PersonHomePageVM(@NonNull Application application) {
        super(application);
    }

    /**
     * ifFollow true sends follow and false sends unfollow; the callback gets the raw result.
     */
    public void requestFollow(String uid, boolean ifFollow, ApiCallback callback) {
        if (ifFollow) {
            onScopeStart(api.follow(uid, callback));
        } else {
            onScopeStart(api.unfollow(uid, callback));
        }
    }

    /** Follows or unfollows the user of a followed expert's or anchor's row; the row then shows the new state. */
    public void toggleFollow(BaseQuickAdapter<AttentionItemData, ?> adapter, int position) {
        AttentionItemData item = adapter.getItem(position);
        // Asks for the opposite of the row's current state, so a followed row gets unfollowed.
        requestFollow(item.getUserId(), !item.isIsAttention(), new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // The flag flips only after the server succeeds, so a failed request leaves the
                // row as it was and only shows the message.
                item.setIsAttention(!item.isIsAttention());
                // Adapter positions count header views, so data item 2 under one header refreshes
                // adapter position 3.
                adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    public void loadPersonalInfo(long uid) {
        onScopeStart(
                api.getPersonalInfo(uid + "", new ApiCallback<PersonalInfo>() {
                    @Override
                    public void onSuccess(PersonalInfo data) {
                        personalInfo.setData(data);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        personalInfo.setError(code, msg);
                    }
                })

        );
    }
}
