/*
 * Turns a personal-info response into a yes-or-no on viewModel.authorized.
 */
package com.sollavex.jrkq.user.ui.account.activity.vm;

import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.jrkq1.data.PersonalInfo;

class WdVM$4 implements ApiCallback<PersonalInfo> {
    WdVM viewModel;

    @Override
    public void onSuccess(PersonalInfo data) {
        // Prophecy authors, authors and anchors count as authorized
        boolean authed =data!=null && (data.getIsProphecyAuthor() ==1|| data.isAuthor()||data.isAnchor());
        if(authed){
            viewModel.authorized.setData(true);
        }else{
            // A user who is not authorized goes through onFailed, which posts false.
            onFailed(-1, "");
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        // Any failure ends as false with code and message dropped, so this callback never posts an
        // error state.
        viewModel.authorized.setData(false);
    }
}
