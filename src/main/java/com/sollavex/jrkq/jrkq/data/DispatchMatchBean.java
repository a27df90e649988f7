/*
 * Carries one pushed match snapshot with getters only. Nothing here writes the fields, so any the
 * source leaves out read as 0 or null. The state and score fields share their names with
 * MatchItemBean's setters, so a receiver can copy them across one by one.
 */
package com.sollavex.jrkq.jrkq.data;

/** A whole-match push (state and score at once) that the match pages split into a state and a score update. */
public class DispatchMatchBean {
    /**
     * MatchItemBean has no setter for the id or the sport, so these two pick out the match to
     * update rather than being copied into it.
     */
    private int matchId;
    private int sportId;
    private int matchStatus;
    private int matchStatusCode;
    private String matchStatusDesc;
    /**
     * This is a long, while the detail page narrows MatchItemBean's timePlayed to int when it
     * builds the status text.
     */
    private long timePlayed;
    private long matchTime;
    private long updateTimestamp;
    private int hostTeamScore;
    private int guestTeamScore;
    private String hostCurrentDisk;
    private String guestCurrentDisk;
    private String hostGameScore;
    private String guestGameScore;
    private int side;

    public int getMatchId() {
        return matchId;
    }

    public int getSportId() {
        return sportId;
    }

    public int getMatchStatus() {
        return matchStatus;
    }

    public int getMatchStatusCode() {
        return matchStatusCode;
    }

    public String getMatchStatusDesc() {
        return matchStatusDesc;
    }

    public long getTimePlayed() {
        return timePlayed;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public long getUpdateTimestamp() {
        return updateTimestamp;
    }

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

    public int getSide() {
        return side;
    }
}
