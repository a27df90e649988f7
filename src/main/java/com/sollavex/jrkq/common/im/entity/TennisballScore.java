/*
 * Holds a score for a set-and-game sport. It has no constructor or setters. Its protected fields
 * are filled only by subclasses, such as BaseballScore, whose constructor sets every one of them.
 */
package com.sollavex.jrkq.common.im.entity;

/** A set-and-game score push (tennis): sets won, the current set's games, the game points and who serves (side 1 host, 2 guest). */
public class TennisballScore {
    protected int hostTeamScore;
    protected int guestTeamScore;
    /**
     * The current-set and game values are strings, kept as the text pushed. The set totals above
     * are ints.
     */
    protected String hostCurrentDisk;
    protected String guestCurrentDisk;
    protected String hostGameScore;
    protected String guestGameScore;
    protected int matchId;
    protected int side;
    protected int statusCode;

    public int getHostTeamScore() {
        return hostTeamScore;
    }

    public int getGuestTeamScore() {
        return guestTeamScore;
    }

    public String getHostCurrentDisk() {
        return hostCurrentDisk;
    }

    public String getGuestCurrentDisk() {
        return guestCurrentDisk;
    }

    public String getHostGameScore() {
        return hostGameScore;
    }

    public String getGuestGameScore() {
        return guestGameScore;
    }

    public int getMatchId() {
        return matchId;
    }

    public int getSide() {
        return side;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
