package com.sollavex.jrkq.jrkq2.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A row of the chat room list: a room (type 0: cover, name, tags, online count, some members'
 * avatars) or the title of a group of rooms (type 1: only the name).
 */
public class TopicChatConversation implements MultiItemEntity {
    public String id;
    public String name;
    public String cover;
    public String tags;
    public String onlineCount;
    public List<String> userHeadImgUrls;
    /** The IM room, known once the room was entered. */
    public String roomId;
    private int itemType;

    public static TopicChatConversation title(String name) {
        TopicChatConversation title = new TopicChatConversation();
        title.name = name;
        title.itemType = 1;
        return title;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
