package com.sollavex.jrkq.jrkq3.ui.fragment;

import com.sollavex.jrkq.baselib.utils.StringParser;
import com.sollavex.jrkq.common.data.bean.MatchRow;
import com.sollavex.jrkq.jrkq3.ui.activity.BbsPostTopicActivity;

/** The 战队 tab of a league: its teams; a tapped one opens the league's team honour list under its logo. */
public class CompetitionTeamFragment extends LeagueRowsFragment {

    public static CompetitionTeamFragment newInstance(long leagueId, int sportId) {
        return of(new CompetitionTeamFragment(), String.valueOf(leagueId), sportId);
    }

    @Override
    protected String getPath() {
        return "api/esport/league/teams";
    }

    /** The row's id is the team's logo. */
    @Override
    protected void onRowClick(MatchRow row) {
        BbsPostTopicActivity.open(mContext, StringParser.parseInt(requireArguments().getString("leagueId")),
                requireArguments().getInt("sportId"), row.getId());
    }
}
