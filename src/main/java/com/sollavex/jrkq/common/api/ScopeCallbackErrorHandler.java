/*
 * Delivers a throwable to a ScopeCallback: accept hands it to ErrorDispatch.dispatchError, which
 * wraps it in an ErrorInfo and calls onError, which forwards it to BaseHttpApi.failed.
 */
package com.sollavex.jrkq.common.api;

import com.sollavex.jrkq.common.callback.ScopeCallback;

public final class ScopeCallbackErrorHandler implements OnError {
    public final ScopeCallback callback;

    public ScopeCallbackErrorHandler(ScopeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo info) {
        BaseHttpApi.failed(callback, info);
    }

    @Override
    public void accept(Throwable error) throws Exception {
        ErrorDispatch.dispatchError(this, error);
    }
}
