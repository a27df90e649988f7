package com.sollavex.jrkq.baselib.data.match;

/** A match's points by period, with its normal-time, overtime and current totals (server keys as named). */
public class MatchScheduleTodayPeriodBean {
    public MatchScheduleTodayPeriodItemBean Period1;
    public MatchScheduleTodayPeriodItemBean Period2;
    public MatchScheduleTodayPeriodItemBean Period3;
    public MatchScheduleTodayPeriodItemBean Period4;
    public MatchScheduleTodayPeriodItemBean Period5;
    public MatchScheduleTodayPeriodItemScoreBean Normaltime;
    public MatchScheduleTodayPeriodItemScoreBean Overtime;
    private MatchScheduleTodayPeriodItemScoreBean Current;

    public MatchScheduleTodayPeriodItemScoreBean getCurrent() {
        return Current;
    }
}
