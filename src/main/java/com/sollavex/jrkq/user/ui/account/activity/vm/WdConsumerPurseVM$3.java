/*
 * Reports a WdData request on viewModel.withdrawData. A null body becomes an error with code -1
 * and the u7 string, while server errors keep their message unchanged. viewModel must be set
 * first.
 */
package com.sollavex.jrkq.user.ui.account.activity.vm;

import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.data.WdData;

class WdConsumerPurseVM$3 implements ApiCallback<WdData> {
    WdConsumerPurseVM viewModel;

    @Override
    public void onSuccess(WdData data) {
        if(data!=null){
            viewModel.withdrawData.setData(data);
        }else{
            onFailed(-1, AppUtils.getString(R.string.u7));
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        viewModel.withdrawData.setError(code,msg);
    }
}
