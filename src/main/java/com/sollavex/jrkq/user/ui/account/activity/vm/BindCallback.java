/*
 * Turns the outcome of a bind request into a LiveDataResult on AliPayBindVM.bindLiveData. A null
 * or empty failure message is replaced by the R.string.mk text. It uses setValue, so the callback
 * must run on the main thread.
 */
package com.sollavex.jrkq.user.ui.account.activity.vm;

import android.text.TextUtils;

import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.common.livedata.LiveDataResult;
import com.sollavex.jrkq.user.R;

class BindCallback implements ApiCallback<String> {
    AliPayBindVM viewModel;

    @Override
    public void onSuccess(String data) {
        LiveDataResult<String> listResult = new LiveDataResult<>();
        listResult.setSuccess(data);
        viewModel.bindLiveData.setValue(listResult);
    }

    @Override
    public void onFailed(int code, String message) {
        LiveDataResult<String> result = new LiveDataResult<>();
        result.setError(code,TextUtils.isEmpty(message)? AppUtils.getString(R.string.mk):message);
        viewModel.bindLiveData.setValue(result);
    }
}
