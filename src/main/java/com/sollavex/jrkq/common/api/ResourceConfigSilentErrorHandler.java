/*
 * Holds no state: accept wraps the throwable via ErrorDispatch.dispatchError, and onError passes
 * the result to ResourceConfigApi.logConfigFailure.
 */
package com.sollavex.jrkq.common.api;

public final class ResourceConfigSilentErrorHandler implements OnError {
    @Override
    public final void onError(ErrorInfo info) {
        ResourceConfigApi.logConfigFailure(info);
    }

    @Override
    public void accept(Throwable error) throws Exception {
        ErrorDispatch.dispatchError(this, error);
    }
}
