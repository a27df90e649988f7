/*
 * Publishes a verification-code request's result on the authCode field of viewModel, which must be
 * assigned before either method runs.
 */
package com.sollavex.jrkq.user.ui.account.activity.vm;

import com.sollavex.jrkq.common.callback.ApiCallback;

class WdConsumerPurseVM$1 implements ApiCallback<String> {
    WdConsumerPurseVM viewModel;

    @Override
    public void onSuccess(String data) {
        viewModel.authCode.setData(data);
    }

    @Override
    public void onFailed(int code, String msg) {
        viewModel.authCode.setError(code,msg);
    }
}
