package com.sollavex.jrkq.baselib.data.live.data.entity;

/** A searched keyword: one of the user's past searches or a popular one (with its heat). */
public class LiveSearchPopular {
    private String content;
    private int hot;

    public String getContent() {
        return content;
    }

    public int getHot() {
        return hot;
    }
}
