/*
 * Publishes a list of strings to BindBankCardVM.bankListLiveData, and treats an empty list as a
 * failure.
 */
package com.sollavex.jrkq.user.ui.account.activity.vm;

import android.text.TextUtils;

import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.user.R;

import java.util.List;

class BankListCallback implements ApiCallback<List<String>> {
    BindBankCardVM viewModel;

    @Override
    public void onSuccess(List<String> data) {
        // An empty list becomes an error with code -1 and the R.string.u7 message, so observers
        // only see non-empty lists as successes.
        if (!data.isEmpty()) {
            viewModel.bankListLiveData.setSuccess(data);
        } else {
            onFailed(-1, AppUtils.getString(R.string.u7));
        }
    }

    @Override
    public void onFailed(int code, String message) {
        // A null or empty message falls back to the R.string.mk text.
        viewModel.bankListLiveData.setError(code, TextUtils.isEmpty(message) ?
                AppUtils.getString(R.string.mk) : message);
    }
}
