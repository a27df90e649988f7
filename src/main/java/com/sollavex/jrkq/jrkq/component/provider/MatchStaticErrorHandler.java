/*
 * Forwards each static-info request error to MatchProviderImpl.handleStaticError as an OnError
 * callback.
 */
package com.sollavex.jrkq.jrkq.component.provider;

import com.sollavex.jrkq.common.api.ErrorInfo;
import com.sollavex.jrkq.common.api.OnError;

public final class MatchStaticErrorHandler implements OnError {

    @Override
    public final void onError(ErrorInfo errorInfo) {
        MatchProviderImpl.handleStaticError(errorInfo);
    }
}
