package com.sollavex.jrkq.base.utils.launcher.entity;

/** Which league page to open: the league's sport, its id and the season to show. */
public class MatchLibDetailParams {
    private final int sportId;
    private final String leagueId;
    private final String seasonId;

    public MatchLibDetailParams(int sportId, String leagueId, String seasonId) {
        this.sportId = sportId;
        this.leagueId = leagueId;
        this.seasonId = seasonId;
    }

    public int getSportId() {
        return sportId;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public String getSeasonId() {
        return seasonId;
    }
}
