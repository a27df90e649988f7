/*
 * Provides three result channels: bankListLiveData, filled by BankListCallback; tokenLiveData,
 * filled by TokenCallback; and bindResultLiveData, filled by BindResultCallback. The first two are
 * LiveDataWrap holders set through setSuccess and setError, while the last is a MutableLiveData
 * that receives whole LiveDataResult objects.
 */
package com.sollavex.jrkq.user.ui.account.activity.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.sollavex.jrkq.common.base.BaseViewModel;
import com.sollavex.jrkq.common.livedata.LiveDataResult;
import com.sollavex.jrkq.common.livedata.LiveDataWrap;
import com.sollavex.jrkq.user.service.UserHttpApi;

import java.util.List;

public class BindBankCardVM extends BaseViewModel {
    private UserHttpApi api = new UserHttpApi();

    public LiveDataWrap<List<String>> bankListLiveData = new LiveDataWrap<>();
    public LiveDataWrap<String> tokenLiveData = new LiveDataWrap<>();
    public MutableLiveData<LiveDataResult<String>> bindResultLiveData = new MutableLiveData<>();

    public BindBankCardVM(@NonNull Application application) {
        super(application);
    }

}
