package com.sollavex.jrkq.common.callback;

/** Result of a request, delivered for the UI. */
public interface OnUICallback<T> {
    void onUISuccess(T data);

    void onUIFailed(int code, String msg);
}
