package com.sollavex.jrkq.jrkq2.model.entity;

/** How a ranking is made, shown from its rule entry. */
public class MaterialRankRule {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
