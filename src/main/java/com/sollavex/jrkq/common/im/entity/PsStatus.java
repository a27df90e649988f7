/*
 * Holds one state update of a match. The constructor fills the id, sport, status, code,
 * description and time played. After that, only setTimePlayed and setUpdateTimestamp change
 * anything. No method here writes the injury time, running clock or remaining time, so they keep
 * their defaults.
 */
package com.sollavex.jrkq.common.im.entity;

/** A match-state push: status and status code, the time played (or left, for basketball) and the running clock. */
public class PsStatus {
    private int matchId;
    private int sportId;
    private int status;
    private int statusCode;
    private String statusDesc;
    private long timePlayed;
    private int timeInjuryAdd;
    /**
     * This field is boxed so that null can mean the clock was never given.
     */
    private Integer timeRunning;
    private long timeRemaining;
    /**
     * It is written through setUpdateTimestamp but never read by any method here.
     */
    private long updateTimestamp;

    public PsStatus(int matchId, int sportId, int status, int statusCode, String statusDesc, long timePlayed) {
        this.matchId = matchId;
        this.sportId = sportId;
        this.status = status;
        this.statusCode = statusCode;
        this.statusDesc = statusDesc;
        this.timePlayed = timePlayed;
    }

    public int getMatchId() {
        return matchId;
    }

    public int getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public long getTimePlayed() {
        return timePlayed;
    }

    public void setTimePlayed(long timePlayed) {
        this.timePlayed = timePlayed;
    }

    public int getTimeInjuryAdd() {
        return timeInjuryAdd;
    }

    /**
     * The getter turns null into 0, so a caller cannot tell a missing clock from one that reads
     * zero.
     */
    public Integer getTimeRunning() {
        return timeRunning == null ? 0 : timeRunning;
    }

    public long getTimeRemaining() {
        return timeRemaining;
    }

    public void setUpdateTimestamp(long updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }
}
