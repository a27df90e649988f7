package com.sollavex.jrkq.jrkq.data;

import java.util.List;

/** A row of a filter page: a letter and the options under it. */
public class MatchFilterDataTitleListBean {
    private final String title;
    public final List<MatchCountryResponse.FilterItem> items;

    public MatchFilterDataTitleListBean(String title, List<MatchCountryResponse.FilterItem> items) {
        this.title = title;
        this.items = items;
    }

    public String getTitle() {
        return title;
    }
}
