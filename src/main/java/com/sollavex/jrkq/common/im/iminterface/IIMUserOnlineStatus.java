package com.sollavex.jrkq.common.im.iminterface;

/** Connection status of the IM user: 0 connected, 2 disconnected. */
public interface IIMUserOnlineStatus {
    void onimlineStatus(int status);
}
