/*
 * Read-only holder for a match on the publish screen: ids, league, teams, time, status, play type
 * and the odds. All fields are filled only by deserialization. sportType, status and playType are
 * strings, so code checks against them are string comparisons.
 */
package com.sollavex.jrkq.jrkq2.model.entity;

/** A match as the publish screen loads it, with the odds of the play offered on it. */
public class MatchInfoBean {
    private String matchId;
    private String sportType;
    private String leagueId;
    private String leagueName;
    private String hostTeamName;
    private String guestTeamName;
    private String labels;
    private String matchTime;
    private String status;
    private String playType;
    /**
     * Stays null when the response has no odd field.
     */
    private OddInfoBean odd;

    public String getMatchId() {
        return matchId;
    }

    public String getSportType() {
        return sportType;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getLabels() {
        return labels;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getStatus() {
        return status;
    }

    public String getPlayType() {
        return playType;
    }

    public OddInfoBean getOdd() {
        return odd;
    }
}
