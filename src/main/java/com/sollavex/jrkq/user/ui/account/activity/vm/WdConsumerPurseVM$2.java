/*
 * Reports a purse request on viewModel.purse. It posts the data as received, null included, or the
 * error with the mk string replacing an empty message. viewModel must be set first.
 */
package com.sollavex.jrkq.user.ui.account.activity.vm;

import android.text.TextUtils;

import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.data.PurseData;

class WdConsumerPurseVM$2 implements ApiCallback<PurseData> {
    WdConsumerPurseVM viewModel;

    @Override
    public void onSuccess(PurseData data) {
        viewModel.purse.setData(data);
    }

    @Override
    public void onFailed(int code, String msg) {
        viewModel.purse.setError(code, TextUtils.isEmpty(msg)? AppUtils.getString(R.string.mk) :msg);
    }
}
