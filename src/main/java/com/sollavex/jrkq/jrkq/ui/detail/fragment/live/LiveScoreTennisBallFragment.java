/*
 * Tennis's live-score page. It loads the match through the shared view model and, on success,
 * builds up to three tabs, each behind a MatchTennisballConfig switch. Here the live tab's title
 * comes from a string resource instead of a literal.
 */
package com.sollavex.jrkq.jrkq.ui.detail.fragment.live;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.common.api.StringChartConstant;
import com.sollavex.jrkq.common.livedata.LiveDataObserver;
import com.sollavex.jrkq.config.match.MatchTennisballConfig;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.data.IndexParams;
import com.sollavex.jrkq.jrkq.data.MatchItemBean;
import com.sollavex.jrkq.jrkq.ui.detail.fragment.AnchorThisFragment;
import com.sollavex.jrkq.jrkq.ui.detail.fragment.IndexFragment;
import com.sollavex.jrkq.jrkq.ui.detail.fragment.TennisMatchOutsFragment;

@Route(path = "/SCORE/LiveScoreTennisBallFragment")
public class LiveScoreTennisBallFragment extends LiveScoreBaseFragment {
    @Override
    protected void addTabs() {
        // Clearing first stops a repeated successful load from doubling the tab list.
        tabTitles.clear();
        tabFragments.clear();
        if (MatchTennisballConfig.isOutsEnabled()) {
            tabTitles.add(AppUtils.getString(R.string.db));
            tabFragments.add(TennisMatchOutsFragment.newInstance(matchItem));
        }
        if (MatchTennisballConfig.isAnchorEnabled()) {
            tabTitles.add(AppUtils.getString(R.string.tu));
            // Gets the id through getMatchIdInt, so a non-numeric id arrives as 0.
            tabFragments.add(AnchorThisFragment.newInstance(getMatchIdInt(), anchorId));
        }
        if (MatchTennisballConfig.isIndexEnabled()) {
            tabTitles.add(StringChartConstant.INDEX_TITLE);
            IndexParams indexData = new IndexParams();
            indexData.setMatchId(matchId + "");
            // 5 is this fragment's fixed type value for the index request; the other sport
            // fragments pass different ones.
            indexData.setMatchType(5);
            // matchTime is copied only when a match is loaded; otherwise IndexParams keeps its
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
                // Errors reach the base class's error page, whose retry calls loadData again.
                onLoadResult(code, msg);
            }

            @Override
            public void onSuccess(MatchItemBean matchItemBean) {
                // Set before setupTabs, since addTabs reads matchItem to build the tab arguments.
                matchItem = matchItemBean;
                // Loading已在【SUCCESS】回调中隐藏
                setupTabs();
            }
        });
    }
}
