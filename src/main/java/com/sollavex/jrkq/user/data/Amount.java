package com.sollavex.jrkq.user.data;

/** The wallet balance (球钻) the server reports. */
public class Amount {
    public double balance;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }
}
