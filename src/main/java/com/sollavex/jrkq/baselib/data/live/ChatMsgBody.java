package com.sollavex.jrkq.baselib.data.live;

import java.io.Serializable;

/**
 * A chat message of a live or match room as the chat IM delivers it: its type (0 text, 1 system
 * notice, 2 gift, 10 and 14 among others), sender, text, push time (epoch ms) and the server's
 * signature over them; history messages are replayed ones.
 */
public class ChatMsgBody implements Serializable {
    private int msgType;
    private String userId;
    private String nickName;
    private String content;
    private String pushTime;
    private String sign;
    private boolean historyMsg;

    public int getMsgType() {
        return msgType;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getContent() {
        return content;
    }

    public String getPushTime() {
        return pushTime;
    }

    public String getSign() {
        return sign;
    }

    public boolean isHistoryMsg() {
        return historyMsg;
    }

    @Override
    public String toString() {
        return "ChatMsgBody{msgType=" + msgType + ", userId='" + userId + "', nickName='" + nickName
                + "', content='" + content + "', pushTime='" + pushTime + "', historyMsg=" + historyMsg + "}";
    }
}
