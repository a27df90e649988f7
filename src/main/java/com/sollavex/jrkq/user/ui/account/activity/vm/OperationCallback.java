/*
 * Turns the outcome of an operation request into a LiveDataResult on
 * AliPayAccountListVM.operationLiveData. A null or empty failure message is replaced by the
 * R.string.mk text. viewModel must be set before use, and setValue requires the main thread.
 */
package com.sollavex.jrkq.user.ui.account.activity.vm;

import android.text.TextUtils;

import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.common.livedata.LiveDataResult;
import com.sollavex.jrkq.user.R;

class OperationCallback implements ApiCallback<String> {
    AliPayAccountListVM viewModel;

    @Override
    public void onSuccess(String data) {
        LiveDataResult<String> listResult = new LiveDataResult<>();
        listResult.setSuccess(data);
        viewModel.operationLiveData.setValue(listResult);
    }

    @Override
    public void onFailed(int code, String message) {
        LiveDataResult<String> result = new LiveDataResult<>();
        result.setError(code, TextUtils.isEmpty(message) ? AppUtils.getString(R.string.mk) : message);
        viewModel.operationLiveData.setValue(result);
    }
}
