package com.sollavex.jrkq.baselib.api.data;

/**
 * A featured cup shown as its own tab: the league, its sport (1 football, 2 basketball, 3 baseball,
 * 5 tennis) or, for esports, the game in {@link #getSubType} (a MatchEnum code).
 */
public class WorldCupBean {
    private int leagueId;
    private String leagueName;
    private int sportType;
    private int subType;
    private boolean eSports;

    public int getLeagueId() {
        return leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public int getSportType() {
        return sportType;
    }

    public int getSubType() {
        return subType;
    }

    public boolean isESports() {
        return eSports;
    }
}
