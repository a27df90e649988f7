/*
 * Forwards an ErrorInfo's code and message to a UI callback's failure method, doing nothing for a
 * null callback.
 */
package com.sollavex.jrkq.jrkq1.provider;

import com.sollavex.jrkq.common.api.ErrorInfo;
import com.sollavex.jrkq.common.callback.OnUICallback;

public class ShareUrlProvider {

    public static void reportError(OnUICallback callback, ErrorInfo info) {
        if (callback != null) {
            callback.onUIFailed(info.getErrorCode(), info.getErrorMsg());
        }
    }
}
