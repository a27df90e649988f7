package com.sollavex.jrkq.jrkq.data;

import com.sollavex.jrkq.common.api.ErrorInfo;
import com.sollavex.jrkq.common.api.OnError;

/** Hands the error, together with its key, to FollowedHttpApi. */
public final class StringErrorForwarder implements OnError {
    public final String key;

    /**
     * The key is stored as given, null included, and is sent with every error this instance
     * receives.
     */
    public StringErrorForwarder(String key) {
        this.key = key;
    }

    @Override
    public final void onError(ErrorInfo info) {
        FollowedHttpApi.logFailure(key, info);
    }
}
