package com.sollavex.jrkq.jrkq2.model.entity;

import java.util.List;

/** The publish rule: the prices an expert may ask and the currency they are in. */
public class MaterialPublishRule {
    private List<String> prices;
    private String payType;

    public List<String> getPrices() {
        return prices;
    }

    public String getPayType() {
        return payType;
    }
}
