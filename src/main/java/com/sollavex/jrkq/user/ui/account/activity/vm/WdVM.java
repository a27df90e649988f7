/*
 * Holds the LiveData state of a screen that needs purse data, two separate flags for whether
 * WdAccount entries exist, and whether the user is authorized. The WdVM$ callback classes fill
 * these fields through their viewModel reference.
 */
package com.sollavex.jrkq.user.ui.account.activity.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.sollavex.jrkq.common.base.BaseViewModel;
import com.sollavex.jrkq.common.livedata.LiveDataWrap;
import com.sollavex.jrkq.user.data.PurseData;
import com.sollavex.jrkq.user.service.UserHttpApi;

public class WdVM extends BaseViewModel {
    private UserHttpApi api = new UserHttpApi();
    public LiveDataWrap<PurseData> purse=new LiveDataWrap<>();
    public LiveDataWrap<Boolean> hasAccounts=new LiveDataWrap<>();
    public LiveDataWrap<Boolean> hasAccountList=new LiveDataWrap<>();
    public LiveDataWrap<Boolean> authorized=new LiveDataWrap<>();


    public WdVM(@NonNull Application application) {
        super(application);
    }
}
