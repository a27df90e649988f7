package com.sollavex.jrkq.jrkq.ui.detail.fragment;

import com.sollavex.jrkq.jrkq.data.MatchItemBean;

/** The statistics tab of a tennis match: the two players' figures (aces, double faults, points won). */
public class TennisMatchStatisticsFragment extends MatchItemRowsFragment {

    public static TennisMatchStatisticsFragment newInstance(MatchItemBean matchItem) {
        return of(new TennisMatchStatisticsFragment(), matchItem);
    }

    @Override
    protected String getPath() {
        return "api/match/tennis/statistics";
    }
}
