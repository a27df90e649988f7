package com.sollavex.jrkq.user.ui.member.vm;

import com.sollavex.jrkq.common.api.ErrorDispatch;
import com.sollavex.jrkq.common.api.ErrorInfo;
import com.sollavex.jrkq.common.api.OnError;

/**
 * Error consumer for loadQuanYi. Both accept overloads defer to ErrorDispatch, and onError writes
 * the ErrorInfo into the view model's quanYiInfo.
 */
public final class QuanYiErrorHandler implements OnError {
    public final MemberVM viewModel;

    public QuanYiErrorHandler(MemberVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        this.viewModel.onQuanYiError(errorInfo);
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
