package com.sollavex.jrkq.common.im.iminterface;

/** Receives the active-user and app switch messages of the push chat room. */
public interface IReceiveActiveMessageCallBack {
    void onMessage(String sessionId, String content);
}
