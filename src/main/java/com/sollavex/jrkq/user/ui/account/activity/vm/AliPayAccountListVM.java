/*
 * Holds two result channels: accountListLiveData, which AccountListCallback fills, and
 * operationLiveData, which OperationCallback fills. Each value is a LiveDataResult that holds
 * either the data or an error code and message, set with setValue on the main thread.
 */
package com.sollavex.jrkq.user.ui.account.activity.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.sollavex.jrkq.common.base.BaseViewModel;
import com.sollavex.jrkq.common.livedata.LiveDataResult;
import com.sollavex.jrkq.user.data.WdAccount;
import com.sollavex.jrkq.user.service.UserHttpApi;

import java.util.List;

public class AliPayAccountListVM extends BaseViewModel {

    public MutableLiveData<LiveDataResult<List<WdAccount>>> accountListLiveData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<String>> operationLiveData = new MutableLiveData<>();
    private final UserHttpApi api = new UserHttpApi();

    public AliPayAccountListVM(@NonNull Application application) {
        super(application);

    }

}
