package com.sollavex.jrkq.jrkq2.model.entity;

/** An expert with a scheme on a match: name, avatar, picks made and wins of the last ten. */
public class MatchItemAuthorBean {
    private String headUrl;
    private String nickname;
    private int sumCount;
    private int lastTenWin;

    public String getHeadUrl() {
        return headUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSumCount() {
        return sumCount;
    }

    public int getLastTenWin() {
        return lastTenWin;
    }
}
