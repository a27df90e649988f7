package com.sollavex.jrkq.jrkq.common.event;

/**
 * Posted under "KEY_MATCH_FILTER" by a filter page with its counts: how many matches its options
 * cover in all and how many the selection keeps. The page's hash lets the filter screen take only
 * the counts of the page it shows.
 */
public class MatchFilterEvent {
    private final int totalCount;
    private final int selectedCount;
    private final int type;
    private final int filterId;
    private final int sourceHash;

    public MatchFilterEvent(int totalCount, int selectedCount, int type, int filterId, int sourceHash) {
        this.totalCount = totalCount;
        this.selectedCount = selectedCount;
        this.type = type;
        this.filterId = filterId;
        this.sourceHash = sourceHash;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public int getUnselectedCount() {
        return totalCount - selectedCount;
    }

    public int getFilterId() {
        return filterId;
    }

    public int getSourceHash() {
        return sourceHash;
    }
}
