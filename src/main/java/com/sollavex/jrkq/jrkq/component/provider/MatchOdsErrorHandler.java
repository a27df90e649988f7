/*
 * Forwards each odds request error to MatchProviderImpl.handleOdsError as an OnError callback.
 */
package com.sollavex.jrkq.jrkq.component.provider;

import com.sollavex.jrkq.common.api.ErrorInfo;
import com.sollavex.jrkq.common.api.OnError;

public final class MatchOdsErrorHandler implements OnError {

    @Override
    public final void onError(ErrorInfo errorInfo) {
        MatchProviderImpl.handleOdsError(errorInfo);
    }
}
