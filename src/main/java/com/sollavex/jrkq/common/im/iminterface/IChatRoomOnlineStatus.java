package com.sollavex.jrkq.common.im.iminterface;

/** Connection and join status changes of an observed chat room. */
public interface IChatRoomOnlineStatus {
    void onlineStatus(int code);

    void onJoinStatus(int code);
}
