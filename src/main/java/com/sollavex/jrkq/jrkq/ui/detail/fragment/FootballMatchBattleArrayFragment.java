package com.sollavex.jrkq.jrkq.ui.detail.fragment;

import com.sollavex.jrkq.jrkq.data.MatchItemBean;

import java.util.Map;

/** The 阵容 tab of a football match: the two line-ups side by side (type 1: the starting eleven and substitutes). */
public class FootballMatchBattleArrayFragment extends MatchItemRowsFragment {

    public static FootballMatchBattleArrayFragment newInstance(MatchItemBean matchItem, int type) {
        FootballMatchBattleArrayFragment fragment = of(new FootballMatchBattleArrayFragment(), matchItem);
        fragment.requireArguments().putInt("type", type);
        return fragment;
    }

    @Override
    protected String getPath() {
        return "api/match/football/lineup";
    }

    @Override
    protected Map<String, Object> getParams() {
        Map<String, Object> params = super.getParams();
        params.put("type", requireArguments().getInt("type"));
        return params;
    }
}
