/*
 * Forwards each push-setting request error to SettingProviderImpl.handlePushError as an OnError
 * callback.
 */
package com.sollavex.jrkq.jrkq.component.provider;

import com.sollavex.jrkq.common.api.ErrorInfo;
import com.sollavex.jrkq.common.api.OnError;

public final class SettingErrorHandler implements OnError {

    @Override
    public final void onError(ErrorInfo errorInfo) {
        SettingProviderImpl.handlePushError(errorInfo);
    }
}
