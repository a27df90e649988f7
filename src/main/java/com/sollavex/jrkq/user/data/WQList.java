package com.sollavex.jrkq.user.data;

/** A preset recharge amount of a pay channel. */
public class WQList {
    private String money;
    private boolean select;

    public String getMoney() {
        return money;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
