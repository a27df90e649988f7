package com.sollavex.jrkq.common.manager;

import android.content.Context;
import android.content.Intent;

import com.sollavex.jrkq.common.baseapp.AppContext;
import com.sollavex.jrkq.common.im.iminterface.PushUtils;
import com.sollavex.jrkq.jrkq2.model.entity.TopicChatConversation;
import com.sollavex.jrkq.jrkq2.view.ui.activity.TopicChatRoomActivity;

/** The topic chat room the user is in: entering one joins its IM room, leaves the one before and opens the room. */
public class TopicChatRoomManager {
    private static TopicChatConversation current;

    public static void startChatRoom(TopicChatConversation conversation) {
        if (current != null && current.roomId != null) {
            PushUtils.getInstance().getThirdImClient().quitChatRoom(current.roomId, null);
        }
        current = conversation;
        PushUtils.getInstance().getThirdImClient().joinChatRoom(conversation.roomId, null);
        Context context = AppContext.getContext();
        context.startActivity(new Intent(context, TopicChatRoomActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("roomId", conversation.roomId).putExtra("name", conversation.name));
    }
}
