/*
 * Read-only holder for a match row: league, time, team names and logos, plus the authors who
 * published schemes on it. All fields are set only by deserialization.
 */
package com.sollavex.jrkq.jrkq2.model.entity;

import java.util.List;

/** A match with the experts who published schemes on it. */
public class MatchItemWholeBean {
    private String matchId;
    private String matchTime;
    private String leagueName;
    private String hostTeamName;
    private String guestTeamName;
    private String hostTeamLogo;
    private String guestTeamLogo;
    /**
     * Stays null rather than empty when the response has no authors field, so callers must check
     * before iterating.
     */
    private List<MatchItemAuthorBean> authors;

    public String getMatchId() {
        return matchId;
    }

    public String getMatchTime() {
        return matchTime;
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

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public List<MatchItemAuthorBean> getAuthors() {
        return authors;
    }
}
