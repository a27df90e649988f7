package com.sollavex.jrkq.baselib.data.match;

/** The two teams' points of a match part (normal time, overtime, current). */
public class MatchScheduleTodayPeriodItemScoreBean {
    public Integer team1;
    public Integer team2;

    public MatchScheduleTodayPeriodItemScoreBean(int team1, int team2) {
        this.team1 = team1;
        this.team2 = team2;
    }

    public int getTeam1() {
        return team1 == null ? 0 : team1;
    }

    public int getTeam2() {
        return team2 == null ? 0 : team2;
    }

    /** Fills a missing side with 0, so a part the server sent half of shows both scores. */
    public void corrector() {
        if (team1 == null) {
            team1 = 0;
        }
        if (team2 == null) {
            team2 = 0;
        }
    }
}
