package com.sollavex.jrkq.user.data;

/** A message of the user's message list; isRead is 1 once read. */
public class UserMessageListBeen {
    private int id;
    private String title;
    private String content;
    private String createTime;
    private int isRead;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getIsRead() {
        return isRead;
    }
}
