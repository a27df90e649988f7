package com.sollavex.jrkq.manager;

/** Result of a request that answers with a status and a status text. */
public abstract class CallbackWithStatus {
    public abstract void onSuccess(String statusText, Integer status);

    public abstract void onError(Integer status, String statusText);
}
