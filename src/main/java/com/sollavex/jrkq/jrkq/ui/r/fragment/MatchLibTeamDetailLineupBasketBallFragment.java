package com.sollavex.jrkq.jrkq.ui.r.fragment;

/** The 阵容 tab of a basketball team: its players by position and number. */
public class MatchLibTeamDetailLineupBasketBallFragment extends TeamRowsFragment {

    public static MatchLibTeamDetailLineupBasketBallFragment b0(int teamId, String seasonId, int sportId) {
        return of(new MatchLibTeamDetailLineupBasketBallFragment(), teamId, seasonId, sportId);
    }

    @Override
    protected String getPath() {
        return "api/match/lib/team/lineup";
    }
}
