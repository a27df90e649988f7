package com.sollavex.jrkq.launcher.entity;

import java.io.Serializable;

/** What a live room opens with: the anchor and the tab to show first. */
public class LiveParams implements Serializable {
    private final String anchorId;
    private final String tab;

    public LiveParams(String anchorId, String tab) {
        this.anchorId = anchorId;
        this.tab = tab;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getTab() {
        return tab;
    }
}
