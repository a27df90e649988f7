package com.sollavex.jrkq.common.callback;

import androidx.lifecycle.ViewModel;

import com.sollavex.jrkq.common.base.BaseViewModel;

/**
 * An {@link ApiCallback} bound to a view model: once the model is cleared, results are dropped.
 */
public abstract class ScopeCallback<T> implements ApiCallback<T> {
    private final ViewModel scope;

    public ScopeCallback(ViewModel scope) {
        this.scope = scope;
    }

    public boolean isAlive() {
        return !(scope instanceof BaseViewModel) || !((BaseViewModel) scope).isCleared();
    }
}
