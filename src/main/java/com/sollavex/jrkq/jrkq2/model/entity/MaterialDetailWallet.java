package com.sollavex.jrkq.jrkq2.model.entity;

/** The viewer's balances for buying a scheme: 球票 (integral), 球钻 (balance, of which topUpBalance was recharged) and the price to pay. */
public class MaterialDetailWallet {
    private String payType;
    private double balance;
    private String integral;
    private String actualPrice;
    private String topUpBalance;

    public String getPayType() {
        return payType;
    }

    public double getBalance() {
        return balance;
    }

    public String getIntegral() {
        return integral;
    }

    public String getActualPrice() {
        return actualPrice;
    }

    public String getTopUpBalance() {
        return topUpBalance;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
