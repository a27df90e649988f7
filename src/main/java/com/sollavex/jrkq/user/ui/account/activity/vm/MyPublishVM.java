/*
 * Requests a user's personal info by numeric id and reports success or failure through the
 * personalInfo LiveDataWrap.
 */
package com.sollavex.jrkq.user.ui.account.activity.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.sollavex.jrkq.common.base.BaseViewModel;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.common.livedata.LiveDataWrap;
import com.sollavex.jrkq.jrkq1.data.PersonalInfo;
import com.sollavex.jrkq.user.service.UserHttpApi;

public class MyPublishVM extends BaseViewModel {
    private UserHttpApi api = new UserHttpApi();
    public LiveDataWrap<PersonalInfo> personalInfo=new LiveDataWrap<>();

    public MyPublishVM(@NonNull Application application) {
        super(application);
    }

    public void loadPersonalInfo(long uid) {
        // The uid is sent as its decimal string, so 42 becomes "42".
        api.getPersonalInfo(uid+"",new ApiCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo data) {
                personalInfo.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                // Code and message are forwarded unchanged, with no fallback text for an empty
                // message.
                personalInfo.setError(code, msg);
            }
        });
    }
}
