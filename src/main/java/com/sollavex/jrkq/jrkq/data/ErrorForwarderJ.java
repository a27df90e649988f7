/*
 * Turns a LifecycleCallback into an OnError: the constructor stores it in a public final field,
 * and onError hands that same callback plus the received ErrorInfo to FollowedHttpApi.failed.
 */
package com.sollavex.jrkq.jrkq.data;

import com.sollavex.jrkq.common.api.ErrorInfo;
import com.sollavex.jrkq.common.api.OnError;
import com.sollavex.jrkq.common.callback.LifecycleCallback;

/** Hands the error, together with its callback, to FollowedHttpApi. */
public final class ErrorForwarderJ implements OnError {
    public final LifecycleCallback callback;

    public ErrorForwarderJ(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo info) {
        FollowedHttpApi.failed(callback, info);
    }
}
