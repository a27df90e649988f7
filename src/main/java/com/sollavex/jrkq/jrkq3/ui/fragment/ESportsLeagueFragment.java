package com.sollavex.jrkq.jrkq3.ui.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.HashMap;
import java.util.Map;

/** The 联赛 tab of an e-sports match (route target the match pages open): the standings of the match's league. */
@Route(path = "/E_SPORTS/ESportsLeagueFragment")
public class ESportsLeagueFragment extends ESportsRowsFragment {

    @Override
    protected String getPath() {
        return "api/esport/league/integral";
    }

    @Override
    protected Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("leagueId", getMatchInfo().getLeagueId());
        params.put("sportId", requireArguments().getInt("sportType"));
        return params;
    }
}
