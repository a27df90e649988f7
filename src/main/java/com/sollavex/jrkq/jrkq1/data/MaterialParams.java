/*
 * A mutable, serializable holder for the filters of material list requests; every field starts
 * null and callers set only the ones their list needs, either the match fields (id, time, sport
 * type) or the author's userId.
 */
package com.sollavex.jrkq.jrkq1.data;

import java.io.Serializable;

/** What the material (paid tips) lists are filtered by: a match or an author. */
public class MaterialParams implements Serializable {
    private String matchId;
    private String matchTime;
    private String sportType;
    private String userId;

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public String getSportType() {
        return sportType;
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
