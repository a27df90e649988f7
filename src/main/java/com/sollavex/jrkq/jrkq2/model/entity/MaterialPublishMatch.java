/*
 * Carries a chosen match's id and both teams' ranks into the publish screen. It is Serializable so
 * that MaterialPublishParams, which is Serializable and holds a list of these, can be serialized
 * whole.
 */
package com.sollavex.jrkq.jrkq2.model.entity;

import java.io.Serializable;

/** A match chosen for a new scheme, with the teams' league ranks. */
public class MaterialPublishMatch implements Serializable {
    private String matchId;
    private String hostTeamRank;
    private String guestTeamRank;

    public String getMatchId() {
        return matchId;
    }

    public String getHostTeamRank() {
        return hostTeamRank;
    }

    public String getGuestTeamRank() {
        return guestTeamRank;
    }

    /**
     * Ranks are stored as the given strings; nothing here parses or checks them.
     */
    public MaterialPublishMatch(String matchId, String hostTeamRank, String guestTeamRank) {
        this.matchId = matchId;
        this.hostTeamRank = hostTeamRank;
        this.guestTeamRank = guestTeamRank;
    }
}
