package com.sollavex.jrkq.jrkq1.ui.home.listener;

/** The answer to a praise request. */
public interface PraiseResultListener {
    void onSuccess();

    void onFailure();
}
