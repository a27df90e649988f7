/*
 * Reports a thrown error to one ApiCallback: accept goes through ErrorDispatch.dispatchError,
 * which wraps it in an ErrorInfo and calls onError, which forwards it to BaseHttpApi.failed.
 */
package com.sollavex.jrkq.common.api;

import com.sollavex.jrkq.common.callback.ApiCallback;

public final class ApiCallbackErrorHandler implements OnError {
    public final ApiCallback callback;

    public ApiCallbackErrorHandler(ApiCallback callback) {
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
