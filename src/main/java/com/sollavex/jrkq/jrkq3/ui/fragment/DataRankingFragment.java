package com.sollavex.jrkq.jrkq3.ui.fragment;

/** The 数据榜 tab of a league: its best players (player, figure, team). */
public class DataRankingFragment extends LeagueRowsFragment {

    public static DataRankingFragment newInstance(long leagueId, int sportId) {
        return of(new DataRankingFragment(), String.valueOf(leagueId), sportId);
    }

    @Override
    protected String getPath() {
        return "api/esport/league/ranking";
    }
}
