/*
 * Fills the shared match page with DOTA2 tabs: a 赛况 tab of type DOTA_OUTS for the battle the page
 * opened on, then the odds tab, then the data tab, each given the loaded match.
 */
package com.sollavex.jrkq.jrkq3.ui.activity;

import com.sollavex.jrkq.baselib.data.MatchEnum;
import com.sollavex.jrkq.common.api.StringChartConstant;
import com.sollavex.jrkq.jrkq3.ui.fragment.MatchOdsESportsFragment;
import com.sollavex.jrkq.jrkq3.ui.fragment.dota.DotaDataESportsFragment;
import com.sollavex.jrkq.jrkq3.ui.fragment.dota.DotaOutsESportsFragment;

/** The DOTA2 match page (the detail screen LoaderClassFactory names for DOTA): 赛况, 指数 and 数据 tabs. */
public class InviteFriendActivity extends MatchDetailESportsActivity {

    /**
     * This is called once, after the first successful detail load, so getMatchInfo() is already
     * non-null when the fragments are created.
     */
    @Override
    protected void addTabs() {
        tabTitles.add("赛况");
        tabFragments.add(DotaOutsESportsFragment.newInstance(getMatchInfo(), "DOTA_OUTS", getBattleId()));
        tabTitles.add(StringChartConstant.ODDS);
        tabFragments.add(MatchOdsESportsFragment.newInstance(getMatchInfo()));
        tabTitles.add("数据");
        tabFragments.add(DotaDataESportsFragment.newInstance(getMatchInfo()));
    }

    @Override
    protected MatchEnum getSportType() {
        // This value also sets the sportType sent with every detail request and the matchType sent
        // with the follow request.
        return MatchEnum.DOTA;
    }
}
