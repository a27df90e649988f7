/*
 * Forwards each extended-info request error to MatchProviderImpl.handleExtendsError as an OnError
 * callback.
 */
package com.sollavex.jrkq.jrkq.component.provider;

import com.sollavex.jrkq.common.api.ErrorInfo;
import com.sollavex.jrkq.common.api.OnError;

public final class MatchExtendsErrorHandler implements OnError {

    @Override
    public final void onError(ErrorInfo errorInfo) {
        MatchProviderImpl.handleExtendsError(errorInfo);
    }
}
