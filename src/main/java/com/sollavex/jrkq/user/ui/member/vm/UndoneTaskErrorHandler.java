package com.sollavex.jrkq.user.ui.member.vm;

import com.sollavex.jrkq.common.api.ErrorDispatch;
import com.sollavex.jrkq.common.api.ErrorInfo;
import com.sollavex.jrkq.common.api.OnError;

/**
 * Error consumer for loadUndoneTasks. Both accept overloads defer to ErrorDispatch, and onError
 * writes the ErrorInfo into the view model's undoneTask.
 */
public final class UndoneTaskErrorHandler implements OnError {
    public final MemberVM viewModel;

    public UndoneTaskErrorHandler(MemberVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        this.viewModel.onUndoneTaskError(errorInfo);
    }

    @Override
    public void accept(Object obj) throws Exception {
        ErrorDispatch.acceptObject(this, obj);
    }

    @Override
    public void accept(Throwable th) throws Exception {
        ErrorDispatch.dispatchError(this, th);
    }
}
