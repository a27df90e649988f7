/*
 * Builds the basketball home page's tab set and runs the shared basketball data feed for as long
 * as the page exists. createTabFragments and createTabTitles check the same MatchBasketballConfig
 * switches in the same order, so the two lists line up by position; only the hot tab is added
 * without a switch. onCreate gives BasketballDataManager a ScoreAnimationHelper built from the
 * host activity and then starts it, and onDestroy stops it.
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
 * 篮球赛事首页
 */
public class BasketballIndexFragment extends BaseIndexFragment {

    public static BasketballIndexFragment newInstance() {
        return new BasketballIndexFragment();
    }

    @Override
    protected List<BaseRefreshFragment> createTabFragments() {
        // Type values 0 through 5 go to the child factories; with every switch off the list still
        // holds the single type-5 AllBasketballFragment.
        List<BaseRefreshFragment> fragments = new ArrayList<>();
        if (MatchBasketballConfig.isAllEnabled()) {
            fragments.add(AllBasketballFragment.newInstance(0));
        }
        fragments.add(AllBasketballFragment.newInstance(5));
        if (MatchBasketballConfig.isGoingEnabled()) {
            fragments.add(GoingBasketballFragment.newInstance(1));
        }
        if (MatchBasketballConfig.isScheduleEnabled()) {
            fragments.add(OtherBasketballFragment.newInstance(2));
        }
        if (MatchBasketballConfig.isResultEnabled()) {
            fragments.add(OtherBasketballFragment.newInstance(3));
        }
        if (MatchBasketballConfig.isCollectionEnabled()) {
            fragments.add(CollectionBasketballFragment.newInstance(4));
        }
        return fragments;
    }

    @Override
    protected List<String> createTabTitles() {
        // Must mirror createTabFragments condition for condition; adding a tab to one list but not
        // the other shifts every later title onto the wrong page.
        List<String> titles = new ArrayList<>();
        if (MatchBasketballConfig.isAllEnabled()) {
            titles.add("完整");
        }
        titles.add("热门");
        if (MatchBasketballConfig.isGoingEnabled()) {
            titles.add("进行中");
        }
        if (MatchBasketballConfig.isScheduleEnabled()) {
            titles.add("赛程");
        }
        if (MatchBasketballConfig.isResultEnabled()) {
            titles.add("赛果");
        }
        if (MatchBasketballConfig.isCollectionEnabled()) {
            titles.add("关注");
        }
        return titles;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper is built from getActivity, so it is created here in onCreate, once the
        // fragment is attached, and set before the manager is started.
        ScoreAnimationHelper scoreAnimationHelper = new ScoreAnimationHelper(getActivity());
        BasketballDataManager.getInstance().setScoreAnimationHelper(scoreAnimationHelper);
        BasketballDataManager.getInstance().start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the start() call in onCreate on the same singleton instance.
        BasketballDataManager.getInstance().stop();
    }

    @Override
    protected int getMatchType() {
        return 2;
    }

    @Override
    protected boolean hasModelSelector() {
        return false;
    }
}
