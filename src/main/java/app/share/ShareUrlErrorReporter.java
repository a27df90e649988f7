/*
 * Bridges OnError to a UI callback: onError hands each ErrorInfo and the stored callback to
 * ShareUrlProvider.reportError, and both accept overloads pass this handler with their argument to
 * ErrorDispatch.
 */
package app.share;

import com.sollavex.jrkq.common.api.ErrorDispatch;
import com.sollavex.jrkq.common.api.ErrorInfo;
import com.sollavex.jrkq.common.api.OnError;
import com.sollavex.jrkq.common.callback.OnUICallback;
import com.sollavex.jrkq.jrkq1.provider.ShareUrlProvider;

public final class ShareUrlErrorReporter implements OnError {

    public final OnUICallback uiCallback;

    /**
     * The UI callback is kept as given, unchecked for null, and fixed for the handler's lifetime.
     */
    public ShareUrlErrorReporter(OnUICallback uiCallback) {
        this.uiCallback = uiCallback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        ShareUrlProvider.reportError(uiCallback, errorInfo);
    }

    @Override
    public void accept(Object o) throws Exception {
        ErrorDispatch.acceptObject(this, o);
    }

    @Override
    public void accept(Throwable e) throws Exception {
        ErrorDispatch.dispatchError(this, e);
    }
}
