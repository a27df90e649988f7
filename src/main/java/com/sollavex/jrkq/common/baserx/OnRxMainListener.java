package com.sollavex.jrkq.common.baserx;

import androidx.annotation.Nullable;

/** A result handed over on the main thread. */
public interface OnRxMainListener<T> {
    void onMainThread(@Nullable T value);
}
