package com.sollavex.jrkq.common.im.iminterface;

import com.sollavex.jrkq.baselib.data.live.ChatMsgBody;

/** Receives the chat messages of the chat IM's rooms. */
public interface IReceiveChatMessageCallBack {
    void onMessage(ChatMsgBody chatMsgBody);
}
