package com.sollavex.jrkq.common.im.iminterface;

/** Receives the score pushes of the match rooms, with the message topic. */
public interface IReceiveMatchMessageCallBack {
    void onMessage(String sessionId, String topic, String content);
}
