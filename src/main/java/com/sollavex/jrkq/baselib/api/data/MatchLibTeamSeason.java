package com.sollavex.jrkq.baselib.api.data;

/** A season a team played: its label (e.g. "2023-2024"), the season ids it covers and whether it is the one shown first. */
public class MatchLibTeamSeason {
    private String year;
    private String seasonIdArray;
    private boolean defaultActive;

    public String getYear() {
        return year;
    }

    public String getSeasonIdArray() {
        return seasonIdArray;
    }

    public boolean isDefaultActive() {
        return defaultActive;
    }
}
