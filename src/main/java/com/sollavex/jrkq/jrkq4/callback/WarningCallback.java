package com.sollavex.jrkq.jrkq4.callback;

/** Told when no domain of the list is usable any more. */
public interface WarningCallback {
    void onCallback();
}
