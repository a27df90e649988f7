/*
 * Basketball's live-score page. After the shared view model delivers the match, addTabs assembles
 * up to six tabs in a fixed order, each behind a config switch, and setupTabs binds them to the
 * pager. One tab also needs the match to report player stats. The material tab is built through an
 * ARouter path instead of a newInstance factory.
 */
package com.sollavex.jrkq.jrkq.ui.detail.fragment.live;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.common.api.StringChartConstant;
import com.sollavex.jrkq.common.base.BaseFragment;
import com.sollavex.jrkq.common.livedata.LiveDataObserver;
import com.sollavex.jrkq.config.match.MatchBasketballConfig;
import com.sollavex.jrkq.config.match.MatchFootballConfig;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.data.IndexParams;
import com.sollavex.jrkq.jrkq.data.MatchItemBean;
import com.sollavex.jrkq.jrkq.ui.detail.fragment.AnchorThisFragment;
import com.sollavex.jrkq.jrkq.ui.detail.fragment.BasketballAnalysisFragment;
import com.sollavex.jrkq.jrkq.ui.detail.fragment.IndexFragment;
import com.sollavex.jrkq.jrkq.ui.detail.fragment.basketball.BasketballMatchBattleArrayFragment;
import com.sollavex.jrkq.jrkq.ui.detail.fragment.basketball.BasketballMatchOutsLiveFragment;
import com.sollavex.jrkq.jrkq1.data.MaterialParams;

@Route(path = "/SCORE/LiveScoreBasketballFragment")
public class LiveScoreBasketballFragment extends LiveScoreBaseFragment {

    @Override
    protected void addTabs() {
        // Clearing first keeps a repeated successful load from doubling the tabs.
        tabTitles.clear();
        tabFragments.clear();
        if (MatchBasketballConfig.isOutsEnabled()) {
            tabTitles.add(AppUtils.getString(R.string.db));
            tabFragments.add(BasketballMatchOutsLiveFragment.newInstance(matchItem));
        }
        if (MatchBasketballConfig.isAnchorEnabled()) {
            tabTitles.add("直播");
            tabFragments.add(AnchorThisFragment.newInstance(getMatchIdInt(), anchorId));
        }
        if (MatchBasketballConfig.isBattleArrayEnabled()) {
            // Needs a loaded match whose getHasPlayerStat is "1"; a null match or any other value
            // leaves this tab out.
            if (matchItem != null && "1".equals(matchItem.getHasPlayerStat())) {
                tabTitles.add(AppUtils.getString(R.string.dn));
                tabFragments.add(BasketballMatchBattleArrayFragment.newInstance(matchItem));
            }
        }
        if (MatchBasketballConfig.isIndexEnabled()) {
            tabTitles.add(StringChartConstant.INDEX_TITLE);
            IndexParams indexData = new IndexParams();
            indexData.setMatchId(matchId + "");
            // 2 is this fragment's fixed type value for the index request; each other sport
            // fragment passes a different one.
            indexData.setMatchType(2);
            if (matchItem != null) {
                indexData.setMatchTime(matchItem.matchTime);
            }
            tabFragments.add(IndexFragment.newInstance(indexData, matchItem));
        }
        if (MatchBasketballConfig.isAnalysisEnabled()) {
            tabTitles.add(AppUtils.getString(R.string.dq));
            tabFragments.add(BasketballAnalysisFragment.newInstance(matchItem));
        }

        if (MatchFootballConfig.isMaterialEnabled()) {
            // Stays 0 when no match was loaded, so the params then carry "0" as the time.
            long matchTime = 0;
            if (matchItem != null) {
                matchTime = matchItem.getMatchTime();
            }
            tabTitles.add(AppUtils.getString(R.string.dl));
            MaterialParams materialParams = new MaterialParams();
            // Ids and times travel as strings, and a non-numeric matchId becomes "0" through
            // getMatchIdInt.
            materialParams.setMatchId(getMatchIdInt() + "");
            materialParams.setSportType("2");
            materialParams.setMatchTime(matchTime + "");
            // ARouter builds the fragment from the route path, passes materialParams as a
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
                // Errors go to the base class, which shows the error page; its retry calls
                // loadData again.
                onLoadResult(code, msg);
            }

            @Override
            public void onSuccess(MatchItemBean matchItemBean) {
                // Set before setupTabs because addTabs reads matchItem for the player-stat check
                // and the tab arguments.
                matchItem = matchItemBean;
                // Loading已在【SUCCESS】回调中隐藏
                setupTabs();
            }
        });
    }
}
