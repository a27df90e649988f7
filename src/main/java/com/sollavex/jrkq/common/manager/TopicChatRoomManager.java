package com.sollavex.jrkq.common.manager;

import com.sollavex.jrkq.common.im.iminterface.PushUtils;
import com.sollavex.jrkq.jrkq2.model.entity.TopicChatConversation;

/** The topic chat room the user is in: entering one joins its IM room and leaves the one before. */
public class TopicChatRoomManager {
    private static TopicChatConversation current;

    public static void startChatRoom(TopicChatConversation conversation) {
        if (current != null && current.roomId != null) {
            PushUtils.getInstance().getThirdImClient().quitChatRoom(current.roomId, null);
        }
        current = conversation;
        PushUtils.getInstance().getThirdImClient().joinChatRoom(conversation.roomId, null);
    }
}
