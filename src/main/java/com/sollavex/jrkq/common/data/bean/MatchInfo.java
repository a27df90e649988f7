/*
 * Plain Serializable holder, so it can be put in an Intent or Bundle; fields are only read through
 * getters, and the follow flag is the one value with a setter, so a page can flip it after the
 * user follows or unfollows.
 */
package com.sollavex.jrkq.common.data.bean;

import java.io.Serializable;

/** An e-sports match as its detail page shows it: league, teams, score, state and whether the user follows it. */
public class MatchInfo implements Serializable {
    private String matchId;
    private String leagueId;
    private String leagueName;
    private String hostTeamName;
    private String hostTeamLogo;
    private String guestTeamName;
    private String guestTeamLogo;
    private int hostScore;
    private int guestScore;
    private long matchTime;
    private String statusDesc;
    /**
     * Follow flag kept as an int: 1 means followed, and any other value, including 0 when the data
     * leaves it out, reads as not followed.
     */
    private int focus;

    public String getMatchId() {
        return matchId;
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

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public int getHostScore() {
        return hostScore;
    }

    public int getGuestScore() {
        return guestScore;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public boolean isFocus() {
        return focus == 1;
    }

    public void setFocus(boolean focus) {
        // Writes back exactly 1 or 0 so isFocus stays consistent; setFocus(true) then isFocus()
        // gives true.
        this.focus = focus ? 1 : 0;
    }
}
