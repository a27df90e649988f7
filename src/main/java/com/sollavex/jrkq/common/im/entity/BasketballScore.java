package com.sollavex.jrkq.common.im.entity;

import com.sollavex.jrkq.baselib.data.match.MatchScheduleTodayPeriodItemBean;

/** A basketball score push with the points of the first two periods. */
public class BasketballScore {
    public long updateTimestamp;
    private int matchId;
    private MatchScheduleTodayPeriodItemBean period1;
    private MatchScheduleTodayPeriodItemBean period2;

    public int getMatchId() {
        return matchId;
    }

    public MatchScheduleTodayPeriodItemBean getPeriod1() {
        return period1;
    }

    public MatchScheduleTodayPeriodItemBean getPeriod2() {
        return period2;
    }
}
