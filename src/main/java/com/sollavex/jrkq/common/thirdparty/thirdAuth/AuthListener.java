package com.sollavex.jrkq.common.thirdparty.thirdAuth;

/** The outcome of a third-party sign-in. */
public interface AuthListener {
    void onComplete(int platform, AuthInfo info);

    void onError(int platform, int error, String errorMessage);

    void onCancel(int platform);
}
