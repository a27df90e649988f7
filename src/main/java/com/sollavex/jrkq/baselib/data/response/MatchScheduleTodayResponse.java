package com.sollavex.jrkq.baselib.data.response;

import com.sollavex.jrkq.baselib.data.match.MatchScheduleListItemBean;

import java.util.List;

/** One page of a sport's schedule: the matches of the requested day, filter and status. */
public class MatchScheduleTodayResponse {
    public List<MatchScheduleListItemBean> dataList;
}
