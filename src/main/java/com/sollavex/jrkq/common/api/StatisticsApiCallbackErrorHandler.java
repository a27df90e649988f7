/*
 * Sends a throwable to an ApiCallback through the statistics API: accept lets
 * ErrorDispatch.dispatchError wrap it in an ErrorInfo, then onError passes that and the stored
 * callback to StatisticsHttpApi.failed.
 */
package com.sollavex.jrkq.common.api;

import com.sollavex.jrkq.common.callback.ApiCallback;

public final class StatisticsApiCallbackErrorHandler implements OnError {
    public final ApiCallback callback;

    public StatisticsApiCallbackErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo info) {
        StatisticsHttpApi.failed(callback, info);
    }

    @Override
    public void accept(Throwable error) throws Exception {
        ErrorDispatch.dispatchError(this, error);
    }
}
