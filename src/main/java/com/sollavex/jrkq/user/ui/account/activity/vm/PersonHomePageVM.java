package com.sollavex.jrkq.user.ui.account.activity.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.sollavex.jrkq.common.base.BaseViewModel;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.common.livedata.LiveDataWrap;
import com.sollavex.jrkq.jrkq1.data.PersonalInfo;
import com.sollavex.jrkq.user.service.UserHttpApi;

public class PersonHomePageVM extends BaseViewModel {
    private UserHttpApi api = new UserHttpApi();
    public LiveDataWrap<PersonalInfo> personalInfo = new LiveDataWrap<>();

    public PersonHomePageVM(@NonNull Application application) {
        super(application);
    }

    /**
     * true sends follow and false sends unfollow; the caller's callback goes to the api unchanged.
     */
    public void requestFollow(String uid, boolean ifFollow, ApiCallback callback) {
        if (ifFollow) {
            onScopeStart(api.follow(uid, callback));
        } else {
            onScopeStart(api.unfollow(uid, callback));
        }
    }

    /**
     * Same request as in MyPublishVM, but tied to onScopeStart.
     */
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
