/*
 * Gives the shared match page the baseball sport type (3) and builds its tabs. Each tab is added
 * only when its switch in the baseball config is on, and the tabs appear in the order they are
 * added.
 */
package com.sollavex.jrkq.jrkq.ui.detail.activity;

import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.common.api.StringChartConstant;
import com.sollavex.jrkq.common.base.CommonFragmentLeakStateAdapter;
import com.sollavex.jrkq.config.match.MatchBaseballConfig;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.ui.detail.fragment.AnchorThisFragment;
import com.sollavex.jrkq.jrkq.ui.detail.fragment.BaseballMatchOutsFragment;
import com.sollavex.jrkq.jrkq.ui.detail.fragment.IndexFragment;

/** The baseball match page (the detail screen LoaderClassFactory names for baseball). */
public class DslTemplateDetailActivity extends BallMatchActivity {

    @Override
    public int getSportType() {
        return 3;
    }

    @Override
    protected void initTabs() {
        // The adapter is built over tabTitles. Each title is added together with its fragment, so
        // tab positions line up with pages.
        tabAdapter = new CommonFragmentLeakStateAdapter(getSupportFragmentManager(), tabTitles);
        if (MatchBaseballConfig.isOutsEnabled()) {
            tabTitles.add(AppUtils.getString(R.string.db));
            tabAdapter.addFragment(BaseballMatchOutsFragment.newInstance(matchItem));
        }
        if (MatchBaseballConfig.isAnchorEnabled()) {
            tabTitles.add("直播");
            tabAdapter.addFragment(AnchorThisFragment.newInstance(matchId, ""));
        }
        if (MatchBaseballConfig.isIndexEnabled()) {
            tabTitles.add(StringChartConstant.INDEX_TITLE);
            tabAdapter.addFragment(IndexFragment.newInstance(indexParams(), matchItem));
        }
    }
}
