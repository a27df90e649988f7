/*
 * Turns a throwable into a config failure on one ResourceConfigApi: accept wraps it through
 * ErrorDispatch.dispatchError, and onError passes the resulting ErrorInfo to
 * ResourceConfigApi.onConfigFailed.
 */
package com.sollavex.jrkq.common.api;

public final class ResourceConfigErrorHandler implements OnError {
    public final ResourceConfigApi resourceApi;

    public ResourceConfigErrorHandler(ResourceConfigApi resourceApi) {
        this.resourceApi = resourceApi;
    }

    @Override
    public final void onError(ErrorInfo info) {
        ResourceConfigApi.onConfigFailed(resourceApi, info);
    }

    @Override
    public void accept(Throwable error) throws Exception {
        ErrorDispatch.dispatchError(this, error);
    }
}
