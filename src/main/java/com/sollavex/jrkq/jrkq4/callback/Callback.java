/*
 * A one-value callback; refreshDomain uses it with Void and passes null.
 */
package com.sollavex.jrkq.jrkq4.callback;

public interface Callback<T> {
    void onCallback(T data);
}
