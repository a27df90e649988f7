/*
 * Gives the league-tab football index its four tab titles and the matching list fragments, each
 * built with the league filter flag set. The model selector and the filter button are hidden.
 */
package com.sollavex.jrkq.jrkq.ui.t.ui.football;

import com.sollavex.jrkq.common.base.BaseRefreshFragment;
import com.sollavex.jrkq.jrkq.ui.t.ui.BaseIndexFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The football index of a league tab: 完整, 进行中, 赛程 and 赛果 of the selected tab's leagues. */
public class FootBallIndexNoHotFragment extends BaseIndexFragment {

    public static FootBallIndexNoHotFragment newInstance() {
        return new FootBallIndexNoHotFragment();
    }

    @Override
    protected List<String> createTabTitles() {
        // Titles pair with createTabFragments by position; for example, the third title 赛程 goes
        // with the schedule list built with index 2.
        return new ArrayList<>(Arrays.asList("完整", "进行中", "赛程", "赛果"));
    }

    @Override
    protected List<BaseRefreshFragment> createTabFragments() {
        // Here each list's index argument equals its tab position, from 0 to 3.
        return new ArrayList<>(Arrays.asList(
                AllFootballFragment.createWithLeagueFilter(0, true),
                GoingFootballFragment.newInstanceFiltered(1, true),
                OtherFootballFragment.newInstanceFiltered(2, true),
                OtherFootballFragment.newInstanceFiltered(3, true)));
    }

    @Override
    protected int getMatchType() {
        // Same match type as the hot page's football index.
        return 1;
    }

    @Override
    protected boolean hasModelSelector() {
        return false;
    }

    @Override
    public boolean shouldHideFilter() {
        return true;
    }
}
