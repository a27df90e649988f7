/*
 * Holds the LiveData state of a consumer purse screen: purse data, WdData, a verification-code
 * result and an enabled flag. The WdConsumerPurseVM$ callback classes write into these fields
 * through their viewModel reference.
 */
package com.sollavex.jrkq.user.ui.account.activity.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.sollavex.jrkq.common.base.BaseViewModel;
import com.sollavex.jrkq.common.livedata.LiveDataWrap;
import com.sollavex.jrkq.user.data.PurseData;
import com.sollavex.jrkq.user.data.WdData;
import com.sollavex.jrkq.user.service.UserHttpApi;

public class WdConsumerPurseVM extends BaseViewModel {
    private UserHttpApi api = new UserHttpApi();
    public LiveDataWrap<Boolean> enabled=new LiveDataWrap<>();
    public LiveDataWrap<PurseData> purse=new LiveDataWrap<>();
    public LiveDataWrap<WdData> withdrawData=new LiveDataWrap<>();
    public LiveDataWrap<String> authCode=new LiveDataWrap<>();

    public WdConsumerPurseVM(@NonNull Application application) {
        super(application);
    }
}
