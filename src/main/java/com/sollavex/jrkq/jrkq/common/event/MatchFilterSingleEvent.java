package com.sollavex.jrkq.jrkq.common.event;

/**
 * Posted under "MatchEventFilterRxBusEvent" when one option of a filter page is ticked or
 * unticked: the page kind (3 the country page), its filter id and the option's place.
 */
public class MatchFilterSingleEvent {
    private final int type;
    private final int filterId;
    private final int groupIndex;
    private final int childIndex;
    private final boolean checkState;

    public MatchFilterSingleEvent(int type, int filterId, int groupIndex, int childIndex, boolean checkState) {
        this.type = type;
        this.filterId = filterId;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
        this.checkState = checkState;
    }

    public int getType() {
        return type;
    }

    public int getFilterId() {
        return filterId;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public int getChildIndex() {
        return childIndex;
    }

    public boolean getCheckState() {
        return checkState;
    }
}
