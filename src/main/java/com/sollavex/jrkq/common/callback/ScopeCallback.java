package com.sollavex.jrkq.common.callback;

import androidx.lifecycle.ViewModel;

import com.sollavex.jrkq.common.base.BaseViewModel;
import com.sollavex.jrkq.common.livedata.LiveDataWrap;

/**
 * An {@link ApiCallback} bound to a view model: once the model is cleared, results are dropped.
 */
public abstract class ScopeCallback<T> implements ApiCallback<T> {
    private final ViewModel scope;

    public ScopeCallback(ViewModel scope) {
        this.scope = scope;
    }

    /** A callback that hands the result to {@code data} while {@code scope} lives. */
    public static <T> ScopeCallback<T> into(ViewModel scope, LiveDataWrap<T> data) {
        return new ScopeCallback<T>(scope) {
            @Override
            public void onSuccess(T result) {
                data.setSuccess(result);
            }

            @Override
            public void onFailed(int code, String msg) {
                data.setError(code, msg);
            }
        };
    }

    public boolean isAlive() {
        return !(scope instanceof BaseViewModel) || !((BaseViewModel) scope).isCleared();
    }
}
