package com.sollavex.jrkq.jrkq.ui.t.ui;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The rows of a score list (MatchScheduleScoreBean). The list tab ({@code index}) and the list's
 * display mode (1 all, 2 hot, 3 search) and style pick how a row looks.
 */
public abstract class ScoreListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    protected final int index;
    protected int displayMode = 1;
    protected int listStyle = 1;

    protected ScoreListAdapter(int index, List<MultiItemEntity> data) {
        super(data);
        this.index = index;
    }

    void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        notifyDataSetChanged();
    }

    /** 2 for the schedule tab (its rows show the pre-match odds), else 1. */
    protected int getListType() {
        return index == 2 ? 2 : 1;
    }
}
