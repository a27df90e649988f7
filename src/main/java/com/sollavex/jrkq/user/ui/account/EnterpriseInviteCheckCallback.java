/*
 * Handles the result of an enterprise-invite check for AccountFragment. Either outcome re-enables
 * the avatar. A result of exactly "true" opens the photo source dialog, and any other result opens
 * EnterpriseInviteActivity.
 */
package com.sollavex.jrkq.user.ui.account;

import android.text.TextUtils;

import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.common.callback.LifecycleCallback;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.ui.account.activity.EnterpriseInviteActivity;

class EnterpriseInviteCheckCallback extends LifecycleCallback<String> {
    /**
     * Must be assigned before either callback runs, since both dereference it.
     */
    AccountFragment fragment;

    protected EnterpriseInviteCheckCallback() {
        super(null);
    }

    @Override
    public void onFailed(int code, String msg) {
        // An empty server message falls back to the mk string.
        fragment.showToastMsgShort(TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.mk) : msg);
        fragment.avatarImage.setEnabled(true);
    }

    @Override
    public void onSuccess(String result) {
        fragment.avatarImage.setEnabled(true);
        if (!TextUtils.isEmpty(result) && result.equals("true")) {
            fragment.showPhotoSourceDialog();
        } else {
            EnterpriseInviteActivity.start(fragment.getActivity());
        }
    }
}
