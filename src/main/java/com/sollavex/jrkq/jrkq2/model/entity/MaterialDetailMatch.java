/*
 * Holds one match row of a scheme's detail as plain strings with getters only. Nothing in this
 * class sets the fields, so each stays null until something outside it fills them.
 */
package com.sollavex.jrkq.jrkq2.model.entity;

/** A match of a scheme and the pick the expert made on it. */
public class MaterialDetailMatch {
    private String matchTime;
    private String sportId;
    private String leagueName;
    private String hostTeamName;
    private String guestTeamName;
    /**
     * The expert's pick is kept as raw text. No mapping to a result code happens here.
     */
    private String recommend;

    public String getMatchTime() {
        return matchTime;
    }

    public String getSportId() {
        return sportId;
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

    public String getRecommend() {
        return recommend;
    }
}
