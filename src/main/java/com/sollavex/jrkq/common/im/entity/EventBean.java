package com.sollavex.jrkq.common.im.entity;

/** A pushed count event of a match (red cards, corners): both teams' counts and names. */
public class EventBean {
    public int matchId;
    public int homeNum;
    public int awayNum;
    public int totalNum;
    public long matchTime;
    public String homeTeamName;
    public String enHomeTeamName;
    public String tcHostTeamName;
    public String awayTeamName;
    public String enAwayTeamName;
    public String tcAwayTeamName;
}
