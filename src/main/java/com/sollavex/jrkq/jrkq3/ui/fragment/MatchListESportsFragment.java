/*
 * Reuses the shared score list for one e-sports game. The game code from the arguments becomes the
 * sport type and is passed to ScoreTennisballAdapter for the rows. Each load first reads the
 * leagues MatchFilterManager saved for this game and the list's date, and sets the inherited
 * config from them before the base request runs. A MATCH_FILTER_CHANGE event for this game reloads
 * the list with FILTER_LOADING.
 */
package com.sollavex.jrkq.jrkq3.ui.fragment;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.baselib.data.match.MatchFilterConfig;
import com.sollavex.jrkq.common.base.BaseFragment;
import com.sollavex.jrkq.jrkq.ui.t.ui.BaseScoreListFragment;
import com.sollavex.jrkq.jrkq.ui.t.ui.tennis.ScoreTennisballAdapter;
import com.sollavex.jrkq.jrkq.ui.t.vm.RefreshType;
import com.sollavex.jrkq.jrkq3.manager.MatchFilterManager;

import java.util.ArrayList;
import java.util.Set;

/** The matches of one esports game (a MatchEnum code), of one league when it has one. */
public class MatchListESportsFragment extends BaseScoreListFragment {
    /**
     * This is read from the arguments in getIntentData and is 0 until then.
     */
    private int game;

    /**
     * All three values go into the arguments; game is read back in getIntentData.
     */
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
    protected void observeEvent() {
        super.observeEvent();
        // The event key carries the game code, so a list only hears its own game's changes; for
        // game 3, for example, the key is MATCH_FILTER_CHANGE3. The Boolean value itself is not
        // read.
        LiveEventBus.get("MATCH_FILTER_CHANGE" + game, Boolean.class).observe(this, changed -> requestData(RefreshType.FILTER_LOADING));
    }

    /** Loads within the leagues chosen on the filter screen for this game and day (all until some are chosen). */
    @Override
    protected void requestData(RefreshType refreshType) {
        // null means nothing was saved for this game and getDate(). A saved empty list comes back
        // as an empty set, not null, and still builds a config.
        Set<String> chosen = MatchFilterManager.getInstance().getFilters(game, getDate());
        // The chosen ids are copied from the HashSet into a list, so their order is whatever order
        // the set iterates in.
        config = chosen == null ? null : new MatchFilterConfig(false, "", getDate(), 0, "", new ArrayList<>(chosen));
        // config is set before super runs, so the base request starts with this game's and this
        // day's choice in place.
        super.requestData(refreshType);
    }

    @Override
    protected BaseQuickAdapter<MultiItemEntity, BaseViewHolder> createAdapter() {
        return new ScoreTennisballAdapter(index, getItems(), game);
    }
}
