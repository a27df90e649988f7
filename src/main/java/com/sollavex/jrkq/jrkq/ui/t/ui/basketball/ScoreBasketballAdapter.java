package com.sollavex.jrkq.jrkq.ui.t.ui.basketball;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sollavex.jrkq.baselib.data.match.MatchScheduleListItemBean;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.data.MatchScheduleScoreBean;
import com.sollavex.jrkq.jrkq.ui.match.manager.ScoreDataManagerUtils;
import com.sollavex.jrkq.jrkq.ui.match.widget.ScoreBasketHostStartView;
import com.sollavex.jrkq.jrkq.ui.match.widget.ScoreBasketTopHotView;
import com.sollavex.jrkq.jrkq.ui.match.widget.ScoreBasketTopView;
import com.sollavex.jrkq.jrkq.ui.t.ui.ScoreListAdapter;

import java.util.List;

/**
 * Basketball rows: a top bar (time, quarter, tips) over the teams, their scores per quarter and the
 * odds. The list tab ({@code index}) picks the rows' list type; the list's own type (its
 * getFragmentType: 0 full, 2 in play, 5 hot) picks the compact hot rows with the teams' recent
 * results.
 */
public class ScoreBasketballAdapter extends ScoreListAdapter {
    private static final int HOT = 3;
    private final BasketBallOdsManager odsManager = new BasketBallOdsManager();
    private final int fragmentType;

    public ScoreBasketballAdapter(int index, int fragmentType, List<MultiItemEntity> data) {
        super(index, data);
        this.fragmentType = fragmentType;
        addItemType(ScoreDataManagerUtils.ITEM_NOT_STARTED, R.layout.item_score_basketball_wait);
        addItemType(ScoreDataManagerUtils.ITEM_STARTED, R.layout.item_score_basketball_play);
        addItemType(HOT, R.layout.item_score_basketball_hot);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return fragmentType == 5 ? HOT : super.getDefItemViewType(position);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item, int position) {
        MatchScheduleListItemBean match = ((MatchScheduleScoreBean) item).match;
        if (fragmentType == 5) {
            ((ScoreBasketTopHotView) holder.getView(R.id.score_row_top)).bind(match, holder, position, false, getListType());
        } else {
            ((ScoreBasketTopView) holder.getView(R.id.score_row_top)).bind(match, holder, position, false, getListType());
        }
        ((ScoreBasketHostStartView) holder.getView(R.id.score_row_body)).bind(match, holder, 1, getListType(), odsManager);
    }
}
