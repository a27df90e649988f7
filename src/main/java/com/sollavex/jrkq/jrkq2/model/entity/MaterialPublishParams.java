package com.sollavex.jrkq.jrkq2.model.entity;

import java.io.Serializable;
import java.util.List;

/** What the publish screen starts with: the chosen matches and whether they came from the match selection. */
public class MaterialPublishParams implements Serializable {
    private List<MaterialPublishMatch> matchList;
    private boolean fromMatchSelect;

    public List<MaterialPublishMatch> getMatchList() {
        return matchList;
    }

    public boolean isFromMatchSelect() {
        return fromMatchSelect;
    }

    public MaterialPublishParams(List<MaterialPublishMatch> matchList, boolean fromMatchSelect) {
        this.matchList = matchList;
        this.fromMatchSelect = fromMatchSelect;
    }
}
