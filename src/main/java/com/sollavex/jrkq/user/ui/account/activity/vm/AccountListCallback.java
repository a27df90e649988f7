/*
 * Forwards the result of an account-list request to AliPayAccountListVM.accountListLiveData as a
 * LiveDataResult: a success with the list, or an error with the code and message. The viewModel
 * field has to be set before either callback runs.
 */
package com.sollavex.jrkq.user.ui.account.activity.vm;

import android.text.TextUtils;

import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.common.livedata.LiveDataResult;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.data.WdAccount;

import java.util.List;

class AccountListCallback implements ApiCallback<List<WdAccount>> {
    AliPayAccountListVM viewModel;

    @Override
    public void onSuccess(List<WdAccount> data) {
        LiveDataResult<List<WdAccount>> listResult = new LiveDataResult<>();
        listResult.setSuccess(data);
        viewModel.accountListLiveData.setValue(listResult);
    }

    @Override
    public void onFailed(int code, String message) {
        LiveDataResult<List<WdAccount>> result = new LiveDataResult<>();
        // A null or empty message is replaced by the R.string.mk text, so observers always get a
        // message.
        result.setError(code, TextUtils.isEmpty(message) ? AppUtils.getString(R.string.mk) : message);
        viewModel.accountListLiveData.setValue(result);
    }
}
