package com.sollavex.jrkq.jrkq.data;

import java.io.Serializable;

/** What the 指数 tab asks the odds for: the match, its sport (1 football, 2 basketball, 3 baseball, 5 tennis) and kick-off time. */
public class IndexParams implements Serializable {
    private String matchId;
    private int matchType;
    private long matchTime;

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public int getMatchType() {
        return matchType;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }
}
