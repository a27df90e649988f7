/*
 * Baseball's live-score page. It requests the match through the shared view model and, once the
 * match arrives, builds up to three tabs. Each tab is added only when its MatchBaseballConfig
 * switch is on.
 */
package com.sollavex.jrkq.jrkq.ui.detail.fragment.live;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.common.api.StringChartConstant;
import com.sollavex.jrkq.common.livedata.LiveDataObserver;
import com.sollavex.jrkq.config.match.MatchBaseballConfig;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.data.IndexParams;
import com.sollavex.jrkq.jrkq.data.MatchItemBean;
import com.sollavex.jrkq.jrkq.ui.detail.fragment.AnchorThisFragment;
import com.sollavex.jrkq.jrkq.ui.detail.fragment.BaseballMatchOutsFragment;
import com.sollavex.jrkq.jrkq.ui.detail.fragment.IndexFragment;

@Route(path = "/SCORE/LiveScoreBaseballFragment")
public class LiveScoreBaseballFragment extends LiveScoreBaseFragment {

    @Override
    protected void addTabs() {
        // Clearing first lets a second successful load rebuild the lists instead of appending
        // duplicate tabs.
        tabTitles.clear();
        tabFragments.clear();
        if (MatchBaseballConfig.isOutsEnabled()) {
            tabTitles.add(AppUtils.getString(R.string.db));
            tabFragments.add(BaseballMatchOutsFragment.newInstance(matchItem));
        }
        if (MatchBaseballConfig.isAnchorEnabled()) {
            tabTitles.add("直播");
            // The id is passed as an int, so a non-numeric id reaches this tab as 0.
            tabFragments.add(AnchorThisFragment.newInstance(getMatchIdInt(), anchorId));
        }
        if (MatchBaseballConfig.isIndexEnabled()) {
            tabTitles.add(StringChartConstant.INDEX_TITLE);
            IndexParams indexData = new IndexParams();
            indexData.setMatchId(matchId + "");
            // 3 is this fragment's fixed type value for the index request; the other sport
            // fragments each pass their own value.
            indexData.setMatchType(3);
            // matchTime is set only when a match was loaded; otherwise IndexParams keeps its
            // default.
            if (matchItem != null) {
                indexData.setMatchTime(matchItem.matchTime);
            }
            tabFragments.add(IndexFragment.newInstance(indexData, matchItem));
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
                // Hands the code and message to the base class, which shows the error page with
                // its retry button.
                onLoadResult(code, msg);
            }

            @Override
            public void onSuccess(MatchItemBean matchItemBean) {
                // Stored before setupTabs because addTabs reads matchItem to build the tab
                // arguments.
                matchItem = matchItemBean;
                // Loading已在【SUCCESS】回调中隐藏
                setupTabs();
            }
        });
    }
}
