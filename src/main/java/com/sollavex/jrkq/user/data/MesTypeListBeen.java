package com.sollavex.jrkq.user.data;

/** One message of a message type: who sent it, what it says and when. */
public class MesTypeListBeen {
    private String nickName;
    private String headImg;
    private String title;
    private String content;
    private String createTime;

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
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
}
