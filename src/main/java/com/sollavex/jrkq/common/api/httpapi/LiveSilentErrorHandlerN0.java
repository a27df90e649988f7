/*
 * Keeps no callback: accept wraps the throwable through ErrorDispatch.dispatchError, and onError
 * passes the resulting ErrorInfo to LiveHttpApi.logFailure, with no callback involved.
 */
package com.sollavex.jrkq.common.api.httpapi;

import com.sollavex.jrkq.common.api.ErrorDispatch;
import com.sollavex.jrkq.common.api.ErrorInfo;
import com.sollavex.jrkq.common.api.OnError;

public final class LiveSilentErrorHandlerN0 implements OnError {
    @Override
    public final void onError(ErrorInfo info) {
        LiveHttpApi.logFailure(info);
    }

    @Override
    public void accept(Throwable error) throws Exception {
        ErrorDispatch.dispatchError(this, error);
    }
}
