package com.sollavex.jrkq.jrkq.ui.detail.fragment;

import com.sollavex.jrkq.jrkq.data.MatchItemBean;

/** The 赛况 tab of a football match: its events (goals, cards, changes) by minute, host's left and guest's right. */
public class FootballMatchOutsFragment extends MatchItemRowsFragment {

    public static FootballMatchOutsFragment newInstance(MatchItemBean matchItem) {
        return of(new FootballMatchOutsFragment(), matchItem);
    }

    @Override
    protected String getPath() {
        return "api/match/football/events";
    }
}
