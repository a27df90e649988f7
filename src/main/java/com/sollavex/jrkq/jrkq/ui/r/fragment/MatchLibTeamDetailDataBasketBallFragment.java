package com.sollavex.jrkq.jrkq.ui.r.fragment;

/** The 数据 tab of a basketball team: its season figures (points, rebounds, assists). */
public class MatchLibTeamDetailDataBasketBallFragment extends TeamRowsFragment {

    public static MatchLibTeamDetailDataBasketBallFragment l0(int teamId, String seasonId, int sportId) {
        return of(new MatchLibTeamDetailDataBasketBallFragment(), teamId, seasonId, sportId);
    }

    @Override
    protected String getPath() {
        return "api/match/lib/team/data/basketball";
    }
}
