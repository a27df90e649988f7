package com.sollavex.jrkq.user.entity;

import java.util.List;

/** One page of collected or viewed items; pages is the page count. */
public class CollectionPage {
    private int pages;
    private List<CollectionItem> records;

    public int getPages() {
        return pages;
    }

    public List<CollectionItem> getRecords() {
        return records;
    }
}
