/*
 * Same reduction as WdVM$2 but published on viewModel.hasAccountList: true only for a non-null,
 * non-empty list, with errors passed through with their code and message.
 */
package com.sollavex.jrkq.user.ui.account.activity.vm;

import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.user.data.WdAccount;

import java.util.List;

class WdVM$3 implements ApiCallback<List<WdAccount>> {
    WdVM viewModel;

    @Override
    public void onSuccess(List<WdAccount> data) {
       boolean b= data!=null && !data.isEmpty();
        viewModel.hasAccountList.setData(b);
    }

    @Override
    public void onFailed(int code, String msg) {
       viewModel.hasAccountList.setError(code, msg);
    }
}
