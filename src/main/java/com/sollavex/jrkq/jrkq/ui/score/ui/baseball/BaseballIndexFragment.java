/*
 * Container for the baseball tabs. It builds the tab fragments and their titles from the
 * MatchBaseballConfig switches, and keeps BaseballDataManager running while the screen exists.
 * onCreate gives the manager a ScoreAnimationHelper and starts it, and onDestroy stops it. League
 * filtering comes from leagueId and leagueIds, which getIntentData reads back from the arguments;
 * when either is set, the attention tab is left out.
 */
package com.sollavex.jrkq.jrkq.ui.score.ui.baseball;

import android.os.Bundle;
import android.text.TextUtils;

import com.sollavex.jrkq.baselib.data.MatchEnum;
import com.sollavex.jrkq.common.api.bean.ScoreLeagueTabBean;
import com.sollavex.jrkq.common.base.BaseRefreshFragment;
import com.sollavex.jrkq.config.match.MatchBaseballConfig;
import com.sollavex.jrkq.jrkq.component.manager.ScoreAnimationHelper;
import com.sollavex.jrkq.jrkq.ui.match.manager.BaseballDataManager;
import com.sollavex.jrkq.jrkq.ui.t.ui.BaseIndexFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName BaseballIndexFragment
 * @Description 棒球赛事列表
 */
public class BaseballIndexFragment extends BaseIndexFragment {


    /**
     * 是否是从联赛过来
     */
    protected int leagueId = -1;
    protected String leagueIds = null;

    /**
     * Any non-empty tournament id changes leagueId from -1 to 0, and the id string itself is
     * stored under league_ids, or an empty string when gearData is null; the leagueIds field is
     * filled only later, from the arguments.
     */
    public static BaseballIndexFragment newInstance(ScoreLeagueTabBean gearData) {
        int leagueId = -1;
        if (gearData != null && !TextUtils.isEmpty(gearData.getTournamentId())) {
            leagueId = 0;
        }
        BaseballIndexFragment fragment = new BaseballIndexFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("league_id", leagueId);
        if (gearData != null) {
            bundle.putString("league_ids", gearData.getTournamentId());
        } else {
            bundle.putString("league_ids", "");
        }
        fragment.setArguments(bundle);
        fragment.leagueId = leagueId;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScoreAnimationHelper animationHelper = new ScoreAnimationHelper(getActivity());
        BaseballDataManager.getInstance().setAnimationHelper(animationHelper);
        BaseballDataManager.getInstance().start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseballDataManager.getInstance().stop();
    }

    @Override
    protected int getSpecialTabIndex() {
        return 4;
    }

    @Override
    protected boolean hasModelSelector() {
        return false;
    }

    public boolean hasLeagueFilter() {
        // A leagueId of -1 together with an empty or null leagueIds means no filter. For example,
        // newInstance with a tournament id gives leagueId 0, so this returns true and the
        // attention tab is hidden.
        return leagueId != -1 || (!TextUtils.isEmpty(leagueIds));
    }

    @Override
    protected int getAttentionTabIndex() {
        return 4;
    }

    @Override
    protected List<BaseRefreshFragment> createTabFragments() {
        // The fragment list and the title list test the same switches in the same order and must
        // be kept in step. The schedule and result tabs share OtherBaseballFragment and differ
        // only by index, 2 and 3.
        List<BaseRefreshFragment> mFragmentList = new ArrayList<>();
        if (MatchBaseballConfig.isAllEnabled()) {
            mFragmentList.add(AllBaseballFragment.newInstance(0, leagueId,leagueIds));
        }
        if (MatchBaseballConfig.isGoingEnabled()) {
            mFragmentList.add(GoingBaseballFragment.newInstance(1, leagueId,leagueIds));
        }
        if (MatchBaseballConfig.isScheduleEnabled()) {
            mFragmentList.add(OtherBaseballFragment.newInstance(2, leagueId,leagueIds));
        }
        if (MatchBaseballConfig.isResultEnabled()) {
            mFragmentList.add(OtherBaseballFragment.newInstance(3, leagueId,leagueIds));
        }
        if (MatchBaseballConfig.isAttentionEnabled() && !hasLeagueFilter()) {
            mFragmentList.add(CollectionBaseballFragment.newInstance(4));
        }
        return mFragmentList;
    }

    @Override
    protected List<String> createTabTitles() {
        ArrayList<String> tabTitleList = new ArrayList<>();
        if (MatchBaseballConfig.isAllEnabled()) {
            tabTitleList.add("完整");
        }
        if (MatchBaseballConfig.isGoingEnabled()) {
            tabTitleList.add("进行中");
        }
        if (MatchBaseballConfig.isScheduleEnabled()) {
            tabTitleList.add("赛程");
        }
        if (MatchBaseballConfig.isResultEnabled()) {
            tabTitleList.add("赛果");
        }
        if (MatchBaseballConfig.isAttentionEnabled() && !hasLeagueFilter()) {
            tabTitleList.add("关注");
        }
        return tabTitleList;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The field's current value is used as the default when league_id is absent.
            leagueId = bundle.getInt("league_id", leagueId);
            leagueIds = bundle.getString("league_ids",null);
        }
    }

    @Override
    protected int getMatchType() {
        return 3;
    }

    @Override
    public String getCurrentTabTitle() {
        return MatchEnum.BASE_BALL.desc + "-" + super.getCurrentTabTitle();
    }
}
