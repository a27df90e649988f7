package com.sollavex.jrkq.jrkq3.ui.fragment;

import java.util.Map;

/** The 赛况 tab of a league: its standings (rank and team, record, points); the flag asks for the group stage's. */
public class MatchIntegralFragment extends LeagueRowsFragment {

    public static MatchIntegralFragment newInstance(int sportId, String leagueId, boolean group) {
        MatchIntegralFragment fragment = of(new MatchIntegralFragment(), leagueId, sportId);
        fragment.requireArguments().putBoolean("group", group);
        return fragment;
    }

    @Override
    protected String getPath() {
        return "api/esport/league/integral";
    }

    @Override
    protected Map<String, Object> getParams() {
        Map<String, Object> params = super.getParams();
        params.put("group", requireArguments().getBoolean("group") ? 1 : 0);
        return params;
    }
}
