package com.sollavex.jrkq.common.im.iminterface;

/** Receives the anchor and gift broadcasts of the push chat room. */
public interface IReceiveAnchorInfoMessageCallBack {
    void onMessage(String sessionId, String content);
}
