package com.sollavex.jrkq.jrkq.ui.detail.fragment;

import com.sollavex.jrkq.baselib.data.match.MatchScheduleTodayPeriodItemBean;
import com.sollavex.jrkq.jrkq.data.MatchItemBean;

import java.util.List;

/** The 赛况 tab of a tennis match: games per set; the total is the sets won (a finished set with more games). */
public class TennisMatchOutsFragment extends PeriodScoreFragment {

    public static TennisMatchOutsFragment newInstance(MatchItemBean matchItem) {
        return of(new TennisMatchOutsFragment(), matchItem);
    }

    @Override
    protected String getTotalTitle() {
        return "盘数";
    }

    @Override
    protected int total(List<MatchScheduleTodayPeriodItemBean> periods, boolean host) {
        int sets = 0;
        for (MatchScheduleTodayPeriodItemBean set : periods) {
            int mine = host ? set.getTeam1() : set.getTeam2();
            int other = host ? set.getTeam2() : set.getTeam1();
            if (set.state == 1 && mine > other) {
                sets++;
            }
        }
        return sets;
    }
}
