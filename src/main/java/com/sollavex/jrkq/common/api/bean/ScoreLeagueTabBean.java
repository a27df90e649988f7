package com.sollavex.jrkq.common.api.bean;

import java.io.Serializable;

/** One league tab of a score page: its name, sport, the tournaments it filters and its tag. */
public class ScoreLeagueTabBean implements Serializable {
    private String name;
    private String sportId;
    private String tournamentId;
    private String tag;

    public ScoreLeagueTabBean(String name, String sportId, String tournamentId, String tag) {
        this.name = name;
        this.sportId = sportId;
        this.tournamentId = tournamentId;
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public String getSportId() {
        return sportId;
    }

    public String getTournamentId() {
        return tournamentId;
    }

    public String getTag() {
        return tag;
    }
}
