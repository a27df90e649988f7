/*
 * Gives a Handler bound to the main looper that clears its own queue when its lifecycle owner
 * reaches ON_DESTROY.
 */
package com.sollavex.jrkq.common.base;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/** A main-thread Handler whose messages and callbacks are dropped when its owner is destroyed. */
public class LifecycleHandler extends Handler {

    public LifecycleHandler(LifecycleOwner owner) {
        // The main looper is used, so posted work runs on the UI thread whichever thread builds
        // the handler.
        super(Looper.getMainLooper());
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // A null token removes every pending callback and message; the observer then
                    // unregisters itself because it is no longer needed.
                    removeCallbacksAndMessages(null);
                    source.getLifecycle().removeObserver(this);
                }
            }
        });
    }
}
