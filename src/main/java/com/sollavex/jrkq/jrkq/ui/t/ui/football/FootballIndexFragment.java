/*
 * Gives the hot page's football index its six tab titles and their list fragments. The football
 * data manager runs for this fragment's lifetime, started in onCreate and stopped in onDestroy.
 * The model selector shows only when the score model config is open.
 */
package com.sollavex.jrkq.jrkq.ui.t.ui.football;

import android.os.Bundle;

import com.sollavex.jrkq.common.base.BaseRefreshFragment;
import com.sollavex.jrkq.config.match.MatchFootballConfig;
import com.sollavex.jrkq.jrkq.component.manager.ScoreAnimationHelper;
import com.sollavex.jrkq.jrkq.ui.match.manager.FootballDataManager;
import com.sollavex.jrkq.jrkq.ui.t.ui.BaseIndexFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The football index of the hot page: 完整, 热门, 进行中, 赛程, 赛果 and 关注. */
public class FootballIndexFragment extends BaseIndexFragment {

    public static FootballIndexFragment newInstance() {
        return new FootballIndexFragment();
    }

    public String getCurrentTabText() {
        return getCurrentTabTitle();
    }

    @Override
    protected List<String> createTabTitles() {
        // Titles pair with createTabFragments by position, so 热门 at position 1 gets the list built
        // with index 5.
        return new ArrayList<>(Arrays.asList("完整", "热门", "进行中", "赛程", "赛果", "关注"));
    }

    @Override
    protected List<BaseRefreshFragment> createTabFragments() {
        // The list index isn't the tab position: hot uses 5, in play 1, schedule 2, results 3 and
        // followed 4, and each list gets league -1 and no league ids.
        return new ArrayList<>(Arrays.asList(
                AllFootballFragment.createWithLeague(0, -1, null),
                AllFootballFragment.createWithLeague(5, -1, null),
                GoingFootballFragment.newInstance(1, -1, null),
                OtherFootballFragment.newInstance(2, -1, null),
                OtherFootballFragment.newInstance(3, -1, null),
                CollectionFootballFragment.newInstanceWithLeague(4, -1, null)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Started on each create with an animation helper for the hosting activity, and paired
        // with the stop in onDestroy.
        FootballDataManager.getInstance().start(new ScoreAnimationHelper(getActivity()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopped after super.onDestroy, ending the run started in onCreate.
        FootballDataManager.getInstance().stop();
    }

    @Override
    protected int getMatchType() {
        return 1;
    }

    @Override
    protected boolean hasModelSelector() {
        return MatchFootballConfig.isScoreModelOpen();
    }
}
