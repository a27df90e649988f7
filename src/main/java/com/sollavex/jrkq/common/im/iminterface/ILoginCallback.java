package com.sollavex.jrkq.common.im.iminterface;

/** Result of an IM login: the user id and token it logged in with, or a failure code. */
public interface ILoginCallback {
    void onSuccess(String uid, String token);

    void onFail(int code);
}
