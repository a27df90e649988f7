package com.sollavex.jrkq.jrkq.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sollavex.jrkq.baselib.data.match.MatchScheduleListItemBean;

/**
 * A match row of the score lists: the match, the group it is listed in ({@code dataType} 1 to 4)
 * and the row layout the adapter uses.
 */
public class MatchScheduleScoreBean implements MultiItemEntity {
    public MatchScheduleListItemBean match;
    public int dataType;
    private final int itemType;

    public MatchScheduleScoreBean(MatchScheduleListItemBean match, int dataType, int itemType) {
        this.match = match;
        this.dataType = dataType;
        this.itemType = itemType;
    }

    public MatchScheduleListItemBean getMatch() {
        return match;
    }

    public int getDataType() {
        return dataType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
