/*
 * Maps each football row to one of four layouts: wait or play, each with a hot variant whose view
 * type is the base type plus HOT. convert binds the top bar only when the layout has one, always
 * binds the body, and then registers a click on a child view.
 */
package com.sollavex.jrkq.jrkq.ui.t.ui.football;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sollavex.jrkq.baselib.data.match.MatchScheduleListItemBean;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.data.MatchScheduleScoreBean;
import com.sollavex.jrkq.jrkq.ui.match.manager.ScoreDataManagerUtils;
import com.sollavex.jrkq.jrkq.ui.match.widget.ScoreFootHostStartView;
import com.sollavex.jrkq.jrkq.ui.match.widget.ScoreFootTopView;
import com.sollavex.jrkq.jrkq.ui.t.ui.ScoreListAdapter;

import java.util.List;

/**
 * Football rows: a top bar (time, state, league, heat) over the teams and, once under way, the
 * score. In the hot display mode the rows are the compact hot rows.
 */
public class ScoreFootballAdapter extends ScoreListAdapter {
    /**
     * Also the hot display mode's value, so displayMode == HOT both chooses the hot layouts and
     * sets their offset.
     */
    private static final int HOT = 2;

    public ScoreFootballAdapter(int index, List<MultiItemEntity> data, Context context, int leagueId) {
        super(index, data);
        // mContext is taken from the given context.
        mContext = context;
        addItemType(ScoreDataManagerUtils.ITEM_NOT_STARTED, R.layout.item_score_football_wait);
        addItemType(ScoreDataManagerUtils.ITEM_STARTED, R.layout.item_score_football_play);
        // The hot types are the base types offset by HOT, which is the same sum getDefItemViewType
        // computes.
        addItemType(ScoreDataManagerUtils.ITEM_NOT_STARTED + HOT, R.layout.item_score_football_hot_wait);
        addItemType(ScoreDataManagerUtils.ITEM_STARTED + HOT, R.layout.item_score_football_hot_play);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // For example, in hot mode a started row's type is ITEM_STARTED + 2, while in any other
        // mode it stays ITEM_STARTED.
        return super.getDefItemViewType(position) + (displayMode == HOT ? HOT : 0);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item, int position) {
        MatchScheduleListItemBean match = ((MatchScheduleScoreBean) item).match;
        ScoreFootTopView top = holder.getView(R.id.score_row_top);
        // The null check lets a layout without a top bar bind only its body.
        if (top != null) {
            top.bind(match, holder, position, -1, false, 1);
        }
        ((ScoreFootHostStartView) holder.getView(R.id.score_row_body)).bindData(match, holder, 1, getListType());
        // Clicks on this child go to the adapter's child click listener.
        holder.addOnClickListener(R.id.n0u);
    }
}
