package com.sollavex.jrkq.baselib.data.match;

/** One period (quarter) of a match: its number, state and name, and the two teams' points. */
public class MatchScheduleTodayPeriodItemBean {
    public int number;
    public int state;
    public String name;
    public Integer team1;
    public Integer team2;

    public MatchScheduleTodayPeriodItemBean(int number, int state, String name, int team1, int team2) {
        this.number = number;
        this.state = state;
        this.name = name;
        this.team1 = team1;
        this.team2 = team2;
    }

    public int getTeam1() {
        return team1 == null ? 0 : team1;
    }

    public int getTeam2() {
        return team2 == null ? 0 : team2;
    }

    /** Fills a missing side with 0, so a period the server sent half of shows both scores. */
    public void corrector() {
        if (team1 == null) {
            team1 = 0;
        }
        if (team2 == null) {
            team2 = 0;
        }
    }
}
