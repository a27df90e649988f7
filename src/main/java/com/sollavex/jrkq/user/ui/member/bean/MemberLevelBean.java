package com.sollavex.jrkq.user.ui.member.bean;

/** The user's member level and the points reached in it. */
public class MemberLevelBean {
    private int currentLevel;
    private String currentLevelValue;

    public int getCurrentLevel() {
        return currentLevel;
    }

    public String getCurrentLevelValue() {
        return currentLevelValue;
    }
}
