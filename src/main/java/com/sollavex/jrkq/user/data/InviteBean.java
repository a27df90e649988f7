package com.sollavex.jrkq.user.data;

/** The user's invitations: registered friends, commission figures in cents and the share link. */
public class InviteBean {
    private int totalCount;
    private int totalCommiss;
    private int alreadyMoney;
    private int totalMoney;
    private String inviteUrl;

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalCommiss() {
        return totalCommiss;
    }

    public int getAlreadyMoney() {
        return alreadyMoney;
    }

    public int getTotalMoney() {
        return totalMoney;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }
}
