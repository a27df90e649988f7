/*
 * Read-only scheme summary filled by deserialization. Price and payType are kept as the server's
 * strings and are not parsed here.
 */
package com.sollavex.jrkq.jrkq2.model.entity;

/** A scheme in a list: id, title, author and price. */
public class MaterialData {
    private String id;
    private String title;
    private String nickname;
    private String price;
    private String payType;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPrice() {
        return price;
    }

    public String getPayType() {
        return payType;
    }
}
