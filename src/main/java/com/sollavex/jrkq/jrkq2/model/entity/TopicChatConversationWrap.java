package com.sollavex.jrkq.jrkq2.model.entity;

import java.util.List;

/** A group of chat rooms under a title, as the server lists them. */
public class TopicChatConversationWrap {
    public String title;
    public List<TopicChatConversation> list;
}
