package com.sollavex.jrkq.common.callback;

/** Result of one API request. */
public interface ApiCallback<T> {
    void onSuccess(T data);

    void onFailed(int code, String msg);
}
