/*
 * Routes a throwable to a LifecycleCallback: accept calls ErrorDispatch.dispatchError, which wraps
 * it in an ErrorInfo and re-enters onError, which calls BaseHttpApi.failed with the callback fixed
 * at construction.
 */
package com.sollavex.jrkq.common.api;

import com.sollavex.jrkq.common.callback.LifecycleCallback;

public final class LifecycleCallbackErrorHandler implements OnError {
    public final LifecycleCallback callback;

    public LifecycleCallbackErrorHandler(LifecycleCallback callback) {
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
