package com.sollavex.jrkq.jrkq.ui.r.fragment;

/** The 数据 tab of a football team: its season figures (goals, possession, shots). */
public class MatchLibTeamDetailDataFooterBallFragment extends TeamRowsFragment {

    public static MatchLibTeamDetailDataFooterBallFragment e0(int teamId, String seasonId, int sportId) {
        return of(new MatchLibTeamDetailDataFooterBallFragment(), teamId, seasonId, sportId);
    }

    @Override
    protected String getPath() {
        return "api/match/lib/team/data/football";
    }
}
