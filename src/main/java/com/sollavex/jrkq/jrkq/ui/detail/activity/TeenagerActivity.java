/*
 * Gives the shared match page the football sport type (1) and builds up to five tabs. Each tab is
 * added only when its switch in the football config is on, and the line-up tab also needs line-up
 * data; the tabs appear in the order they are added.
 */
package com.sollavex.jrkq.jrkq.ui.detail.activity;

import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.common.api.StringChartConstant;
import com.sollavex.jrkq.config.match.MatchFootballConfig;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.ui.detail.fragment.AnchorThisFragment;
import com.sollavex.jrkq.jrkq.ui.detail.fragment.FootballAnalysisFragment;
import com.sollavex.jrkq.jrkq.ui.detail.fragment.FootballMatchBattleArrayFragment;
import com.sollavex.jrkq.jrkq.ui.detail.fragment.FootballMatchOutsFragment;
import com.sollavex.jrkq.jrkq.ui.detail.fragment.IndexFragment;
import com.sollavex.jrkq.common.base.CommonFragmentLeakStateAdapter;

/** The football match page (the detail screen LoaderClassFactory names for football). */
public class TeenagerActivity extends BallMatchActivity {

    @Override
    public int getSportType() {
        return 1;
    }

    @Override
    protected void initTabs() {
        // The adapter is built over tabTitles. Each title is added together with its fragment, so
        // a skipped tab never shifts a label onto the wrong page.
        tabAdapter = new CommonFragmentLeakStateAdapter(getSupportFragmentManager(), tabTitles);
        if (MatchFootballConfig.isOutsEnabled()) {
            tabTitles.add(AppUtils.getString(R.string.db));
            tabAdapter.addFragment(FootballMatchOutsFragment.newInstance(matchItem));
        }
        if (MatchFootballConfig.isAnchorEnabled()) {
            tabTitles.add("直播");
            tabAdapter.addFragment(AnchorThisFragment.newInstance(matchId, ""));
        }
        // The line-up tab also needs hasLineup to be "1" or "2"; any other value, null included,
        // leaves it out.
        if (MatchFootballConfig.isBattleArrayEnabled() && ("1".equals(matchItem.getHasLineup()) || "2".equals(matchItem.getHasLineup()))) {
            tabTitles.add(AppUtils.getString(R.string.dg));
            // Type 1 is passed through as the line-up request's "type" parameter.
            tabAdapter.addFragment(FootballMatchBattleArrayFragment.newInstance(matchItem, 1));
        }
        if (MatchFootballConfig.isIndexEnabled()) {
            tabTitles.add(StringChartConstant.INDEX_TITLE);
            tabAdapter.addFragment(IndexFragment.newInstance(indexParams(), matchItem));
        }
        if (MatchFootballConfig.isAnalysisEnabled()) {
            tabTitles.add(AppUtils.getString(R.string.dq));
            tabAdapter.addFragment(FootballAnalysisFragment.newInstance(matchItem));
        }
    }
}
