package com.sollavex.jrkq.baselib.api.data;

/**
 * The AI prediction of a match: predicted result, score, handicap pick, corners and the analysis;
 * times is how many predictions the user may still view this month ("-1" unlimited).
 */
public class PtMatchBean {
    private String times;
    private String status;
    private int homeTeamScore;
    private int awayTeamScore;
    private String adHText;
    private int homeTeamCorner;
    private int awayTeamCorner;
    private String analysis;

    public String getTimes() {
        return times;
    }

    public String getStatus() {
        return status;
    }

    public int getHomeTeamScore() {
        return homeTeamScore;
    }

    public int getAwayTeamScore() {
        return awayTeamScore;
    }

    public String getAdHText() {
        return adHText;
    }

    public int getHomeTeamCorner() {
        return homeTeamCorner;
    }

    public int getAwayTeamCorner() {
        return awayTeamCorner;
    }

    public String getAnalysis() {
        return analysis;
    }
}
