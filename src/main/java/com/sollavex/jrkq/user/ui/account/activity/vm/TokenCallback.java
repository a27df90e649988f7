/*
 * Passes a token result straight to BindBankCardVM.tokenLiveData; failure messages are forwarded
 * unchanged, without any fallback text.
 */
package com.sollavex.jrkq.user.ui.account.activity.vm;

import com.sollavex.jrkq.common.callback.ApiCallback;

class TokenCallback implements ApiCallback<String> {
    BindBankCardVM viewModel;

    @Override
    public void onSuccess(String data) {
        viewModel.tokenLiveData.setSuccess(data);
    }

    @Override
    public void onFailed(int code, String message) {
        viewModel.tokenLiveData.setError(code,message);
    }
}
