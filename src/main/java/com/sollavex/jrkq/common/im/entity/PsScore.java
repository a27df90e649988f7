/*
 * Holds one score update of a match. The team and timing fields are public and are read or written
 * directly. The host score, guest score, total and hostScored are private, so only the two
 * constructors can write them, plus setTotalScore for the total. The first constructor records a
 * change seen on the page, with the total supplied. The second records a match, its sport and its
 * timing, and leaves the total at 0 and hostScored false. toString prints the id, sport, scores,
 * flags and update time, and leaves out the team names and match time.
 */
package com.sollavex.jrkq.common.im.entity;

/** A pushed score of a match: team scores, normal-time scores, total, teams and timestamps. */
public class PsScore {
    public int matchId;
    public int sportId;
    public long matchTime;
    public long timePlayed;
    public long updateTimestamp;
    public int hostTeamNormalTimeScore;
    public int guestTeamNormalTimeScore;
    public String hostTeamName;
    public String enHostTeamName;
    public String tcHostTeamName;
    public String guestTeamName;
    public String enGuestTeamName;
    public String tcGuestTeamName;
    /**
     * Neither score has a setter, so a value stays as the constructor set it, or 0 after the
     * no-argument constructor.
     */
    private int hostTeamScore;
    private int guestTeamScore;
    private int totalScore;
    /**
     * Only the first constructor writes this flag, and only toString reads it here.
     */
    private boolean hostScored;

    /**
     * Leaves every field at its default: 0 for numbers, null for names and false for hostScored.
     */
    public PsScore() {
    }

    /** A change seen on the page: {@code hostScored} tells whether the host's score rose. */
    public PsScore(int guestTeamScore, int hostTeamScore, int matchId, boolean hostScored, int totalScore) {
        // The parameters put the guest score before the host score, so a call written host-first
        // swaps the teams.
        this.guestTeamScore = guestTeamScore;
        this.hostTeamScore = hostTeamScore;
        this.matchId = matchId;
        this.hostScored = hostScored;
        this.totalScore = totalScore;
    }

    /**
     * Nothing here derives the total from the two scores, so getTotalScore returns 0 for an
     * instance built this way unless setTotalScore is called.
     */
    public PsScore(int guestTeamScore, int hostTeamScore, int matchId, int sportId, long timePlayed, long matchTime) {
        this.guestTeamScore = guestTeamScore;
        this.hostTeamScore = hostTeamScore;
        this.matchId = matchId;
        this.sportId = sportId;
        this.timePlayed = timePlayed;
        this.matchTime = matchTime;
    }

    public int getMatchId() {
        return matchId;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public int getHostTeamScore() {
        return hostTeamScore;
    }

    public int getGuestTeamScore() {
        return guestTeamScore;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public void setHostTeamNormalTimeScore(int score) {
        hostTeamNormalTimeScore = score;
    }

    public void setGuestTeamNormalTimeScore(int score) {
        guestTeamNormalTimeScore = score;
    }

    public long getUpdateTimestamp() {
        return updateTimestamp;
    }

    public void setUpdateTimestamp(long updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }

    @Override
    public String toString() {
        return "PsScore{matchId=" + matchId + ", sportId=" + sportId + ", host=" + hostTeamScore + ", guest="
                + guestTeamScore + ", total=" + totalScore + ", hostScored=" + hostScored + ", updated="
                + updateTimestamp + "}";
    }
}
