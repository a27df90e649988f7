package com.sollavex.jrkq.common.im.iminterface;

import android.util.Log;

import com.google.gson.Gson;
import com.sollavex.jrkq.baselib.data.live.ChatMsgBody;
import com.sollavex.jrkq.common.im.ThirdImClient;

/**
 * Turns the chat IM's room messages into {@link ChatMsgBody}s for the one registered callback
 * ({@link #setCallBack}); messages that arrive with none registered ({@link #removeCallBack} removes it) are dropped.
 */
public class IMMessageReceive implements ThirdImClient.OnMessageListener {
    private static final IMMessageReceive INSTANCE = new IMMessageReceive();
    private static final Gson GSON = new Gson();

    private volatile IReceiveChatMessageCallBack callBack;

    public static IMMessageReceive getInstance() {
        return INSTANCE;
    }

    public void setCallBack(IReceiveChatMessageCallBack callBack) {
        this.callBack = callBack;
    }

    public void removeCallBack() {
        callBack = null;
    }

    @Override
    public void onMessage(String roomId, String topic, String content) {
        IReceiveChatMessageCallBack target = callBack;
        if (target == null) {
            return;
        }
        ChatMsgBody body;
        try {
            body = GSON.fromJson(content, ChatMsgBody.class);
        } catch (Exception e) {
            Log.w("IMMessageReceive", "bad chat message in " + roomId + ": " + content);
            return;
        }
        if (body != null) {
            target.onMessage(body);
        }
    }
}
