package com.sollavex.jrkq.baselib.data;

/** A country or region a phone number can belong to: its calling code and Chinese name. */
public class UserAreaNo {
    private final int stateCode;
    private final String zhName;

    public UserAreaNo(int stateCode, String zhName) {
        this.stateCode = stateCode;
        this.zhName = zhName;
    }

    public int getStateCode() {
        return stateCode;
    }

    public String getZhName() {
        return zhName;
    }
}
