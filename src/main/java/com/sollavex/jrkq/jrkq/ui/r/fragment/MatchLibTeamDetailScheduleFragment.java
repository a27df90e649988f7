package com.sollavex.jrkq.jrkq.ui.r.fragment;

import com.sollavex.jrkq.baselib.constant.RouterIntent;
import com.sollavex.jrkq.common.data.bean.MatchRow;

/** The 赛程 tab of a team: its matches of the season (host, date or score, guest); a tapped one opens its match page. */
public class MatchLibTeamDetailScheduleFragment extends TeamRowsFragment {

    public static MatchLibTeamDetailScheduleFragment m0(int teamId, String seasonId, int sportId) {
        return of(new MatchLibTeamDetailScheduleFragment(), teamId, seasonId, sportId);
    }

    @Override
    protected String getPath() {
        return "api/match/lib/team/schedule";
    }

    @Override
    protected void onRowClick(MatchRow row) {
        RouterIntent.toMatchDetail(mContext, row.getId(), getSportId());
    }
}
