package com.sollavex.jrkq.jrkq.ui.detail.fragment;

import com.sollavex.jrkq.jrkq.data.MatchItemBean;

/** The 赛况 tab of a baseball match: runs per inning and the total. */
public class BaseballMatchOutsFragment extends PeriodScoreFragment {

    public static BaseballMatchOutsFragment newInstance(MatchItemBean matchItem) {
        return of(new BaseballMatchOutsFragment(), matchItem);
    }

    @Override
    protected String getTotalTitle() {
        return "R";
    }
}
