package com.sollavex.jrkq.common.im;

/** A member system push: for whom, its kind (1 level up, else a member notice), text and level. */
public class PushMemberBean {
    private long uid;
    private int type;
    private String content;
    private String level;

    public long getUid() {
        return uid;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getLevel() {
        return level;
    }
}
