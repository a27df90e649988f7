package com.sollavex.jrkq.jrkq3.ui.fragment;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sollavex.jrkq.common.base.BaseFragment;
import com.sollavex.jrkq.jrkq.ui.t.ui.BaseScoreListFragment;
import com.sollavex.jrkq.jrkq.ui.t.ui.tennis.ScoreTennisballAdapter;

/** The matches of one esports game (a MatchEnum code), of one league when it has one. */
public class MatchListESportsFragment extends BaseScoreListFragment {
    private int game;

    public static BaseFragment newInstance(int game, int index, int leagueId) {
        MatchListESportsFragment fragment = new MatchListESportsFragment();
        Bundle args = new Bundle();
        args.putInt("game", game);
        args.putInt("index", index);
        args.putInt("league_id", leagueId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        game = requireArguments().getInt("game");
    }

    @Override
    public int getSportType() {
        return game;
    }

    @Override
    protected BaseQuickAdapter<MultiItemEntity, BaseViewHolder> createAdapter() {
        return new ScoreTennisballAdapter(index, getItems(), game);
    }
}
