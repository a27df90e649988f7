package com.sollavex.jrkq.common.im.iminterface;

/** Receives the member level and experience notices of the push chat room. */
public interface IReceiveMemberMessageCallBack {
    void onMessage(String sessionId, String content);
}
