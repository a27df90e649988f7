/*
 * Football's live-score page. When the shared view model delivers the match, addTabs lists up to
 * seven tabs in a fixed order, and setupTabs binds them to the pager and tab strip. Most tabs
 * depend only on MatchFootballConfig switches. The BattleArray tab also reads the match's
 * getHasLineup value, and the tips tab also needs the base class's tipsState to be 1. The material
 * tab is built through an ARouter path.
 */
package com.sollavex.jrkq.jrkq.ui.detail.fragment.live;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.common.api.StringChartConstant;
import com.sollavex.jrkq.common.base.BaseFragment;
import com.sollavex.jrkq.common.livedata.LiveDataObserver;
import com.sollavex.jrkq.config.match.MatchFootballConfig;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.data.IndexParams;
import com.sollavex.jrkq.jrkq.data.MatchItemBean;
import com.sollavex.jrkq.jrkq.ui.detail.fragment.AnchorThisFragment;
import com.sollavex.jrkq.jrkq.ui.detail.fragment.FootballAnalysisFragment;
import com.sollavex.jrkq.jrkq.ui.detail.fragment.FootballMatchBattleArrayFragment;
import com.sollavex.jrkq.jrkq.ui.detail.fragment.FootballMatchOutsFragment;
import com.sollavex.jrkq.jrkq.ui.detail.fragment.IndexFragment;
import com.sollavex.jrkq.jrkq.ui.detail.fragment.MatchTipsFragment;
import com.sollavex.jrkq.jrkq1.data.MaterialParams;

@Route(path = "/SCORE/LiveScoreFootballFragment")
public class LiveScoreFootballFragment extends LiveScoreBaseFragment {

    @Override
    protected void addTabs() {
        // The lists are cleared so that each successful load rebuilds the tabs rather than
        // appending to them.
        tabTitles.clear();
        tabFragments.clear();
        if (MatchFootballConfig.isOutsEnabled()) {
            tabTitles.add(AppUtils.getString(R.string.db));
            tabFragments.add(FootballMatchOutsFragment.newInstance(matchItem));
        }
        if (MatchFootballConfig.isAnchorEnabled()) {
            tabTitles.add("直播");
            tabFragments.add(AnchorThisFragment.newInstance(getMatchIdInt(), anchorId));
        }
        // Skipped entirely when no match was loaded; otherwise getHasLineup must be "1" or "2",
        // and any other value leaves the tab out.
        if (MatchFootballConfig.isBattleArrayEnabled() && matchItem != null) {
            if ("1".equals(matchItem.getHasLineup()) || "2".equals(matchItem.getHasLineup())) {
                tabTitles.add(AppUtils.getString(R.string.dg));
                tabFragments.add(FootballMatchBattleArrayFragment.newInstance(matchItem, 1));
            }
        }
        if (MatchFootballConfig.isIndexEnabled()) {
            tabTitles.add(StringChartConstant.INDEX_TITLE);
            IndexParams indexData = new IndexParams();
            indexData.setMatchId(matchId + "");
            // 1 is this fragment's fixed type value for the index request; the other sport
            // fragments pass different ones.
            indexData.setMatchType(1);
            // matchTime is copied only when a match is loaded; otherwise IndexParams keeps its
            // default.
            if (matchItem != null) {
                indexData.setMatchTime(matchItem.matchTime);
            }
            tabFragments.add(IndexFragment.newInstance(indexData, matchItem));
        }
        if (MatchFootballConfig.isAnalysisEnabled()) {
            tabTitles.add(AppUtils.getString(R.string.dq));
            tabFragments.add(FootballAnalysisFragment.newInstance(matchItem));
        }
        // Both the config switch and a tipsState of 1 are required; the two team names are read
        // from the loaded match.
        if (MatchFootballConfig.isTipsEnabled() && isTipsEnabled()) {
            tabTitles.add(AppUtils.getString(R.string.dh));
            tabFragments.add(MatchTipsFragment.newInstance(getMatchIdInt(),
                    matchItem.getHostTeamName(),
                    matchItem.getGuestTeamName()));
        }
        if (MatchFootballConfig.isMaterialEnabled()) {
            tabTitles.add("有料");
            MaterialParams materialParams = new MaterialParams();
            materialParams.setMatchId(getMatchIdInt() + "");
            // All three params are strings; the numeric id and time are converted by appending an
            // empty string.
            materialParams.setSportType("1");
            materialParams.setMatchTime(matchItem.getMatchTime() + "");
            // ARouter resolves the material fragment by route path, hands over materialParams as a
            // Serializable under "params", and the result is cast to BaseFragment.
            tabFragments.add((BaseFragment) ARouter.getInstance()
                    .build("/MATERIAL/MaterialMatchFragment")
                    .withSerializable("params", materialParams)
                    .navigation());
        }
    }

    @Override
    protected void loadData() {
        viewModel.loadMatchItem(getMatchIdInt());
    }

    @Override
    protected void bindEvent() {
        viewModel.matchItemData.observe(this, new LiveDataObserver<MatchItemBean>() {
            @Override
            public void onError(int code, String msg) {
                // Errors reach the base class, which shows the error page; its retry calls
                // loadData again.
                onLoadResult(code, msg);
            }

            @Override
            public void onSuccess(MatchItemBean matchItemBean) {
                // Must be set before setupTabs, since addTabs reads matchItem for the lineup
                // check, the team names and the tab arguments.
                matchItem = matchItemBean;
                // Loading已在【SUCCESS】回调中隐藏
                setupTabs();
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
