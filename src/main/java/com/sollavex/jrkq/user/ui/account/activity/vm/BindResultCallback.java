/*
 * Turns the outcome of a request into a LiveDataResult on BindBankCardVM.bindResultLiveData,
 * replacing a null or empty failure message with the R.string.mk text. The viewModel field must be
 * assigned before a callback arrives, and setValue requires the main thread.
 */
package com.sollavex.jrkq.user.ui.account.activity.vm;

import android.text.TextUtils;

import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.common.livedata.LiveDataResult;
import com.sollavex.jrkq.user.R;

class BindResultCallback implements ApiCallback<String> {
    BindBankCardVM viewModel;

    @Override
    public void onSuccess(String data) {
        LiveDataResult<String> listResult = new LiveDataResult<>();
        listResult.setSuccess(data);
        viewModel.bindResultLiveData.setValue(listResult);
    }

    @Override
    public void onFailed(int code, String message) {
        LiveDataResult<String> result = new LiveDataResult<>();
        result.setError(code, TextUtils.isEmpty(message) ?
                AppUtils.getString(R.string.mk) : message);
        viewModel.bindResultLiveData.setValue(result);
    }
}
