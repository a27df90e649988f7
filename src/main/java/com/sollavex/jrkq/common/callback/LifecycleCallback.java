package com.sollavex.jrkq.common.callback;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * An {@link ApiCallback} bound to a screen: once its owner is destroyed, results are dropped. A
 * null owner never drops them.
 */
public abstract class LifecycleCallback<T> implements ApiCallback<T> {
    private final LifecycleOwner owner;

    public LifecycleCallback(LifecycleOwner owner) {
        this.owner = owner;
    }

    public boolean isAlive() {
        return owner == null || owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED;
    }
}
