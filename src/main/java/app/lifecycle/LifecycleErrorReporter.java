/*
 * Bridges OnError to a lifecycle callback: onError hands each ErrorInfo and the stored callback to
 * ZonePersonalHttApi.reportError, and both accept overloads pass this handler with their argument
 * to ErrorDispatch.
 */
package app.lifecycle;

import com.sollavex.jrkq.common.api.ErrorDispatch;
import com.sollavex.jrkq.common.api.ErrorInfo;
import com.sollavex.jrkq.common.api.OnError;
import com.sollavex.jrkq.common.callback.LifecycleCallback;
import com.sollavex.jrkq.jrkq1.api.ZonePersonalHttApi;

public final class LifecycleErrorReporter implements OnError {

    public final LifecycleCallback lifecycleCallback;

    /**
     * The callback is kept as given, unchecked for null, and cannot be replaced after
     * construction.
     */
    public LifecycleErrorReporter(LifecycleCallback lifecycleCallback) {
        this.lifecycleCallback = lifecycleCallback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        ZonePersonalHttApi.reportError(lifecycleCallback, errorInfo);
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
