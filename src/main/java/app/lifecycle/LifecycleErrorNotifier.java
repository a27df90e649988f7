/*
 * Bridges OnError to a lifecycle callback: onError hands each ErrorInfo and the stored callback to
 * ZonePersonalHttApi.notifyError, and both accept overloads pass this handler with their argument
 * to ErrorDispatch.
 */
package app.lifecycle;

import com.sollavex.jrkq.common.api.ErrorDispatch;
import com.sollavex.jrkq.common.api.ErrorInfo;
import com.sollavex.jrkq.common.api.OnError;
import com.sollavex.jrkq.common.callback.LifecycleCallback;
import com.sollavex.jrkq.jrkq1.api.ZonePersonalHttApi;

public final class LifecycleErrorNotifier implements OnError {

    public final LifecycleCallback lifecycleCallback;

    /**
     * Stored as given, with no null check; the final field keeps it for the handler's lifetime.
     */
    public LifecycleErrorNotifier(LifecycleCallback lifecycleCallback) {
        this.lifecycleCallback = lifecycleCallback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        ZonePersonalHttApi.notifyError(lifecycleCallback, errorInfo);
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
