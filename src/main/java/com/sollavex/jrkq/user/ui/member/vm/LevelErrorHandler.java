/*
 * Error callback for the level request in MemberVM.loadLevel: failures go to ErrorDispatch along
 * with this handler, and onError hands any ErrorInfo to MemberVM.onLevelError, which stores it on
 * levelInfo.
 */
package com.sollavex.jrkq.user.ui.member.vm;

import com.sollavex.jrkq.common.api.ErrorDispatch;
import com.sollavex.jrkq.common.api.ErrorInfo;
import com.sollavex.jrkq.common.api.OnError;

public final class LevelErrorHandler implements OnError {
    public final MemberVM viewModel;

    public LevelErrorHandler(MemberVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        this.viewModel.onLevelError(errorInfo);
    }

    @Override
    public void accept(Object obj) throws Exception {
        ErrorDispatch.acceptObject(this, obj);
    }

    @Override
    public void accept(Throwable th) throws Exception {
        // RxJava calls this with the request's Throwable, since this instance is the error
        // callback given to subscribe.
        ErrorDispatch.dispatchError(this, th);
    }
}
