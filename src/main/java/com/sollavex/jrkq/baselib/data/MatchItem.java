package com.sollavex.jrkq.baselib.data;

/** A match a score list shows (see MatchListManager). */
public class MatchItem {
    private final String matchId;

    public MatchItem(String matchId) {
        this.matchId = matchId;
    }

    public String getMatchId() {
        return matchId;
    }
}
