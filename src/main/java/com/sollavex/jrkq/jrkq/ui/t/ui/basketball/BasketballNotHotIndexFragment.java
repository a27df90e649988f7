/*
 * Builds the non-hot basketball page: the switchable tabs of the main basketball index minus the
 * hot and collection tabs, each created through newInstanceFiltered with league filtering set to
 * true. Titles follow the fragment order switch by switch, and shouldHideFilter returns true. Like
 * the main index, this page gives BasketballDataManager a fresh ScoreAnimationHelper and starts it
 * in onCreate, then stops it in onDestroy.
 */
package com.sollavex.jrkq.jrkq.ui.t.ui.basketball;

import android.os.Bundle;

import com.sollavex.jrkq.common.base.BaseRefreshFragment;
import com.sollavex.jrkq.config.match.MatchBasketballConfig;
import com.sollavex.jrkq.jrkq.component.manager.ScoreAnimationHelper;
import com.sollavex.jrkq.jrkq.ui.match.manager.BasketballDataManager;
import com.sollavex.jrkq.jrkq.ui.t.ui.BaseIndexFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 篮球非热门首页
 */
public class BasketballNotHotIndexFragment extends BaseIndexFragment {

    public static BasketballNotHotIndexFragment newInstance() {
        return new BasketballNotHotIndexFragment();
    }

    @Override
    protected List<BaseRefreshFragment> createTabFragments() {
        // With all four switches off, both lists are empty, since no tab here is added without a
        // switch.
        List<BaseRefreshFragment> fragments = new ArrayList<>();
        if (MatchBasketballConfig.isAllEnabled()) {
            fragments.add(AllBasketballFragment.newInstanceFiltered(0, true));
        }
        if (MatchBasketballConfig.isGoingEnabled()) {
            fragments.add(GoingBasketballFragment.newInstanceFiltered(1, true));
        }
        if (MatchBasketballConfig.isScheduleEnabled()) {
            fragments.add(OtherBasketballFragment.newInstanceFiltered(2, true));
        }
        if (MatchBasketballConfig.isResultEnabled()) {
            fragments.add(OtherBasketballFragment.newInstanceFiltered(3, true));
        }
        return fragments;
    }

    @Override
    protected List<String> createTabTitles() {
        // Keep these four checks in step with createTabFragments; a mismatch pairs titles with the
        // wrong pages.
        List<String> titles = new ArrayList<>();
        if (MatchBasketballConfig.isAllEnabled()) {
            titles.add("完整");
        }
        if (MatchBasketballConfig.isGoingEnabled()) {
            titles.add("进行中");
        }
        if (MatchBasketballConfig.isScheduleEnabled()) {
            titles.add("赛程");
        }
        if (MatchBasketballConfig.isResultEnabled()) {
            titles.add("赛果");
        }
        return titles;
    }

    @Override
    protected int getMatchType() {
        return 2;
    }

    @Override
    protected boolean hasModelSelector() {
        return false;
    }

    @Override
    public boolean shouldHideFilter() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper needs the activity, so it is built in onCreate before start().
        ScoreAnimationHelper scoreAnimationHelper = new ScoreAnimationHelper(getActivity());
        BasketballDataManager.getInstance().setScoreAnimationHelper(scoreAnimationHelper);
        BasketballDataManager.getInstance().start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BasketballDataManager.getInstance().stop();
    }
}
