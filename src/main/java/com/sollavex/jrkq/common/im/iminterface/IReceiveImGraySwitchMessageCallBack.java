package com.sollavex.jrkq.common.im.iminterface;

/** Receives the IM switch and command messages of the push chat room. */
public interface IReceiveImGraySwitchMessageCallBack {
    void onMessage(String sessionId, String content);
}
