package com.sollavex.jrkq.jrkq2.model.entity;

/** Posted on KEY_MATERIAL_BUY_SUCCESS after a scheme is bought: scheme, author and price. */
public class EventMtlBuyBean {
    private String proId;
    private String userId;
    private String price;

    public void setProId(String proId) {
        this.proId = proId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
