package com.sollavex.jrkq.jrkq3.ui.fragment;

import com.sollavex.jrkq.baselib.constant.RouterIntent;
import com.sollavex.jrkq.common.data.bean.MatchRow;

/** The 比赛 tab of a league: its matches (host, time or score, guest); a tapped one opens its match page. */
public class TournamentMatchListFragment extends LeagueRowsFragment {

    public static TournamentMatchListFragment newInstance(int sportId, String leagueId) {
        return of(new TournamentMatchListFragment(), leagueId, sportId);
    }

    @Override
    protected String getPath() {
        return "api/esport/league/matches";
    }

    @Override
    protected void onRowClick(MatchRow row) {
        RouterIntent.toMatchDetail(mContext, row.getId(), requireArguments().getInt("sportId"));
    }
}
