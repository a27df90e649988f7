package com.sollavex.jrkq.jrkq.ui.r.fragment;

/** The 阵容 tab of a football team: its players by position and number. */
public class MatchLibTeamDetailLineupFooterBallFragment extends TeamRowsFragment {

    public static MatchLibTeamDetailLineupFooterBallFragment l0(int teamId, String seasonId, int sportId) {
        return of(new MatchLibTeamDetailLineupFooterBallFragment(), teamId, seasonId, sportId);
    }

    @Override
    protected String getPath() {
        return "api/match/lib/team/lineup";
    }
}
