/*
 * Wraps and forwards errors for a ScopeCallback; the chain runs from accept through
 * ErrorDispatch.dispatchError, which builds an ErrorInfo, to onError, which calls
 * LiveHttpApi.failed with that info and the callback.
 */
package com.sollavex.jrkq.common.api.httpapi;

import com.sollavex.jrkq.common.api.ErrorDispatch;
import com.sollavex.jrkq.common.api.ErrorInfo;
import com.sollavex.jrkq.common.api.OnError;
import com.sollavex.jrkq.common.callback.ScopeCallback;

public final class LiveScopeErrorHandlerY0 implements OnError {
    public final ScopeCallback callback;

    public LiveScopeErrorHandlerY0(ScopeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo info) {
        LiveHttpApi.failed(callback, info);
    }

    @Override
    public void accept(Throwable error) throws Exception {
        ErrorDispatch.dispatchError(this, error);
    }
}
