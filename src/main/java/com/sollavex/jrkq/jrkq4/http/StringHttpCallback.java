/*
 * Receives either the body of a successful request or the exception of a failed one.
 */
package com.sollavex.jrkq.jrkq4.http;

public interface StringHttpCallback {
    void onSuccess(String result);

    void onError(Exception e);
}
