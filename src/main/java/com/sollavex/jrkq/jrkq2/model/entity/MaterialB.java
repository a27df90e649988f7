package com.sollavex.jrkq.jrkq2.model.entity;

/** One purchase of a scheme, as its author sees it: the buyer and when. */
public class MaterialB {
    private String nickname;
    private String headUrl;
    private String createdDate;

    public String getNickname() {
        return nickname;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getCreatedDate() {
        return createdDate;
    }
}
