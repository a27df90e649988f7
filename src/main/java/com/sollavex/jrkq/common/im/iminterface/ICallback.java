package com.sollavex.jrkq.common.im.iminterface;

/** Result of an IM operation such as joining or leaving a chat room. */
public interface ICallback {
    void onSuccess();

    void onFail(int code);
}
