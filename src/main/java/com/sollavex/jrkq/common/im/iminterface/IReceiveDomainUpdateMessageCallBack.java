package com.sollavex.jrkq.common.im.iminterface;

/** Receives the domain update messages of the push chat room. */
public interface IReceiveDomainUpdateMessageCallBack {
    void onMessage(String sessionId, String content);
}
