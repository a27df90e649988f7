/*
 * Works like the config error handler but ends at ResourceConfigApi.logTimeFailure: accept wraps
 * the throwable via ErrorDispatch.dispatchError, and onError hands the ErrorInfo and the stored
 * ResourceConfigApi there.
 */
package com.sollavex.jrkq.common.api;

public final class ResourceConfigFailureHandler implements OnError {
    public final ResourceConfigApi resourceApi;

    public ResourceConfigFailureHandler(ResourceConfigApi resourceApi) {
        this.resourceApi = resourceApi;
    }

    @Override
    public final void onError(ErrorInfo info) {
        ResourceConfigApi.logTimeFailure(resourceApi, info);
    }

    @Override
    public void accept(Throwable error) throws Exception {
        ErrorDispatch.dispatchError(this, error);
    }
}
