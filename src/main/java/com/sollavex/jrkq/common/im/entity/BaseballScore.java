package com.sollavex.jrkq.common.im.entity;

/** A score push built from a dispatched match (the same fields as a tennis score). */
public class BaseballScore extends TennisballScore {

    public BaseballScore(int hostTeamScore, int guestTeamScore, String hostCurrentDisk, String guestCurrentDisk,
                         String hostGameScore, String guestGameScore, int matchId, int side, int statusCode) {
        this.hostTeamScore = hostTeamScore;
        this.guestTeamScore = guestTeamScore;
        this.hostCurrentDisk = hostCurrentDisk;
        this.guestCurrentDisk = guestCurrentDisk;
        this.hostGameScore = hostGameScore;
        this.guestGameScore = guestGameScore;
        this.matchId = matchId;
        this.side = side;
        this.statusCode = statusCode;
    }
}
