package com.sollavex.jrkq.user.data;

import java.util.List;

/**
 * A pay channel of the recharge page: its id and name, its preset amounts, and whether (isCustomize
 * 1) and within which bounds a typed amount is allowed.
 */
public class WalTabList {
    private String channelId;
    private String channelName;
    private int isCustomize;
    private int minAmount;
    private int maxAmount;
    private List<WQList> moneyList;
    private boolean select;

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getIsCustomize() {
        return isCustomize;
    }

    public int getMinAmount() {
        return minAmount;
    }

    public int getMaxAmount() {
        return maxAmount;
    }

    public List<WQList> replayMoneyList() {
        return moneyList;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
