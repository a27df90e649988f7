/*
 * Read-only holder for the user's exchange allowance: the rate, two flow figures, and the times
 * and wallet amount, each given as allowed and remaining. It has no setters or constructor
 * arguments, so its fields are filled only by reflection-based parsing.
 */
package com.sollavex.jrkq.user.ui.member.bean;

/** The user's right to exchange tickets for diamonds: rate, flow limit, times and amounts left. */
public class MemberQiupiaoChangeQiuzuanQuanyiBean {
    private int exchangeRate;
    private int effectFlow;
    private int limitFlow;
    private int allowedTimes;
    private int remainTimes;
    /**
     * The wallet amounts are floats, unlike the int counts above them.
     */
    private float allowedWalletAmount;
    private float remainWalletAmount;

    public int getExchangeRate() {
        return exchangeRate;
    }

    public int getEffectFlow() {
        return effectFlow;
    }

    public int getLimitFlow() {
        return limitFlow;
    }

    public int getAllowedTimes() {
        return allowedTimes;
    }

    public int getRemainTimes() {
        return remainTimes;
    }

    public float getAllowedWalletAmount() {
        return allowedWalletAmount;
    }

    public float getRemainWalletAmount() {
        return remainWalletAmount;
    }
}
