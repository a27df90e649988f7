/*
 * Loads invite info from UserHttpApi in two ways. requestData supplies it as the data source for
 * ItemTemplateVM. loadIncome fetches it separately and reduces it to the already-earned amount,
 * published as a string on income.
 */
package com.sollavex.jrkq.user.ui.account.activity.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.sollavex.jrkq.common.base.template.ItemTemplateVM;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.common.livedata.LiveDataResult;
import com.sollavex.jrkq.user.data.InviteBean;
import com.sollavex.jrkq.user.service.UserHttpApi;

import io.reactivex.disposables.Disposable;

public class InviteVM extends ItemTemplateVM<InviteBean> {
    private UserHttpApi api = new UserHttpApi();
    public MutableLiveData<LiveDataResult<String>> income=new MutableLiveData<>();
    public InviteVM(@NonNull Application application) {
        super(application);
    }

    @Override
    public Disposable requestData(ApiCallback<InviteBean> callback) {
        return api.getInviteInfo(callback);
    }

    public void loadIncome(){
        onScopeStart(api.getInviteInfo(new ApiCallback<InviteBean>() {
            @Override
            public void onSuccess(InviteBean data) {
                if(data!=null){
                    try{
                        LiveDataResult<String> lv=new LiveDataResult<>();
                        // The amount is divided by 100 before it becomes text; if getAlreadyMoney
                        // returns an integer type, the division truncates, so 1999 becomes "19".
                        lv.setData(data.getAlreadyMoney()/100+"");
                        income.setValue(lv);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            // Failures leave income untouched.
            @Override
            public void onFailed(int code, String msg) {

            }
        }));
    }
}
