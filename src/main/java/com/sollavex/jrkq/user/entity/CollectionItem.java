package com.sollavex.jrkq.user.entity;

/** A collected or viewed item: its business id, title and date. */
public class CollectionItem {
    private String id;
    private String title;
    private String createdDate;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreatedDate() {
        return createdDate;
    }
}
