/*
 * Reports a throwable to an ApiCallback through the live API: accept passes it to
 * ErrorDispatch.dispatchError, which wraps it in an ErrorInfo and calls onError, which hands that
 * and the callback to LiveHttpApi.failed.
 */
package com.sollavex.jrkq.common.api.httpapi;

import com.sollavex.jrkq.common.api.ErrorDispatch;
import com.sollavex.jrkq.common.api.ErrorInfo;
import com.sollavex.jrkq.common.api.OnError;
import com.sollavex.jrkq.common.callback.ApiCallback;

public final class LiveApiCallbackErrorHandlerD1 implements OnError {
    public final ApiCallback callback;

    public LiveApiCallbackErrorHandlerD1(ApiCallback callback) {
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
