/*
 * Builds the tennis score index as a tab page whose tabs are switched on by MatchTennisballConfig
 * and can be narrowed to one tournament. newInstance puts the tournament choice into the
 * arguments. getIntentData reads it back into leagueId and leagueIds, which every child tab
 * receives. hasLeagueFilter uses the same fields to drop the attention tab. The shared
 * TennisDataManager runs from onCreate until onDestroy.
 */
package com.sollavex.jrkq.jrkq.ui.t.ui.tennis;

import android.os.Bundle;
import android.text.TextUtils;

import com.sollavex.jrkq.baselib.data.MatchEnum;
import com.sollavex.jrkq.common.api.bean.ScoreLeagueTabBean;
import com.sollavex.jrkq.common.base.BaseRefreshFragment;
import com.sollavex.jrkq.config.match.MatchTennisballConfig;
import com.sollavex.jrkq.jrkq.component.manager.ScoreAnimationHelper;
import com.sollavex.jrkq.jrkq.ui.match.manager.TennisDataManager;
import com.sollavex.jrkq.jrkq.ui.t.ui.BaseIndexFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 网球主页面
 */

public class TennisIndexFragment extends BaseIndexFragment {

    //联赛id
    protected int leagueId = -1;
    /**
     * Tournament id string from the bean: null until getIntentData reads the arguments, and empty
     * when newInstance got no bean.
     */
    protected String leagueIds = null;

    /**
     * 生成对象
     */
    public static TennisIndexFragment newInstance(ScoreLeagueTabBean bean) {
        // leagueId is 0 when a tournament id is present and -1 otherwise. For example, a bean with
        // id "x" gives 0 and league_ids "x", while a null bean gives -1 and "", so hasLeagueFilter
        // stays false.
        int leagueId = bean != null && !TextUtils.isEmpty(bean.getTournamentId()) ? 0 : -1;
        TennisIndexFragment instance = new TennisIndexFragment();
        Bundle args = new Bundle();
        args.putInt("league_id", leagueId);
        if (bean != null) {
            args.putString("league_ids", bean.getTournamentId());
        } else {
            args.putString("league_ids", "");
        }
        instance.setArguments(args);
        // Also set on the field so the value holds before getIntentData copies it back from the
        // arguments.
        instance.leagueId = leagueId;
        return instance;
    }


    @Override
    protected List<BaseRefreshFragment> createTabFragments() {
        // Titles are matched to fragments by position, so tabs must be added under the same
        // conditions and in the same order as in createTabTitles.
        List<BaseRefreshFragment> fragments = new ArrayList<>();
        if (MatchTennisballConfig.isAllEnabled()) {
            fragments.add(AllTennisFragment.newInstanceWithLeague(0, leagueId, leagueIds));
        }
        if (MatchTennisballConfig.isGoingEnabled()) {
            fragments.add(GoingTennisFragment.newInstanceWithLeague(1, leagueId, leagueIds));
        }
        //赛程
        if (MatchTennisballConfig.isScheduleEnabled()) {
            fragments.add(OtherTennisFragment.newInstance(2, leagueId, leagueIds));
        }
        //赛果
        if (MatchTennisballConfig.isResultEnabled()) {
            fragments.add(OtherTennisFragment.newInstance(3, leagueId, leagueIds));
        }
        //收藏
        if (MatchTennisballConfig.isAttentionEnabled() && !hasLeagueFilter()) {
            fragments.add(CollectionTennisFragment.newInstanceWithIndex(4));
        }
        return fragments;

    }

    @Override
    public String getCurrentTabTitle() {
        return MatchEnum.TENNIS_BALL.desc + "-" + super.getCurrentTabTitle();
    }

    @Override
    protected List<String> createTabTitles() {
        List<String> tabTitles = new ArrayList<>();
        if (MatchTennisballConfig.isAllEnabled()) {
            tabTitles.add("完整");
        }
        if (MatchTennisballConfig.isGoingEnabled()) {
            tabTitles.add("进行中");
        }
        //赛程
        if (MatchTennisballConfig.isScheduleEnabled()) {
            tabTitles.add("赛程");
        }
        //赛果
        if (MatchTennisballConfig.isResultEnabled()) {
            tabTitles.add("赛果");
        }
        //收藏
        if (MatchTennisballConfig.isAttentionEnabled() && !hasLeagueFilter()) {
            tabTitles.add("关注");
        }
        return tabTitles;
    }

    @Override
    protected boolean hasModelSelector() {
        return false;
    }

    @Override
    protected int getMatchType() {
        // 5 is the same sport code that WorldCupFragmentFactory routes to AllTennisFragment.
        return 5;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Keeps the field's current value if the key is missing; leagueIds becomes null when
            // absent.
            leagueId = bundle.getInt("league_id", leagueId);
            leagueIds = bundle.getString("league_ids", null);
        }
    }

    @Override
    protected int getSpecialTabIndex() {
        // 4 is the index passed to CollectionTennisFragment.newInstanceWithIndex.
        return 4;
    }

    @Override
    protected int getAttentionTabIndex() {
        return 4;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TennisDataManager is a single shared instance, so each new index fragment replaces its
        // helper and starts it again; onDestroy stops it.
        ScoreAnimationHelper scoreAnimationHelper = new ScoreAnimationHelper(getActivity());
        TennisDataManager.getInstance().setScoreAnimationHelper(scoreAnimationHelper);
        TennisDataManager.getInstance().start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TennisDataManager.getInstance().stop();
    }

    public boolean hasLeagueFilter() {
        // Either a leagueId other than -1 or a non-empty id string counts as a filter; null and
        // empty leagueIds both count as none.
        return leagueId != -1 || !TextUtils.isEmpty(leagueIds);
    }
}
