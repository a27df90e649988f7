/*
 * Holds the bind and unbind result channels that BindCallback and UnbindCallback write to. Each
 * value is a LiveDataResult with either the server's string or an error code and message.
 */
package com.sollavex.jrkq.user.ui.account.activity.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.sollavex.jrkq.common.base.BaseViewModel;
import com.sollavex.jrkq.common.livedata.LiveDataResult;
import com.sollavex.jrkq.user.service.UserHttpApi;

/**
 * 支付宝绑定【页面】视图模型
 */
public class AliPayBindVM extends BaseViewModel {


    public MutableLiveData<LiveDataResult<String>> bindLiveData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<String>> unbindLiveData = new MutableLiveData<>();
    private final UserHttpApi api = new UserHttpApi();

    public AliPayBindVM(@NonNull Application application) {
        super(application);

    }

}
