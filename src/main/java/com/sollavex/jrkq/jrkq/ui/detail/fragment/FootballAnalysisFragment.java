package com.sollavex.jrkq.jrkq.ui.detail.fragment;

import com.sollavex.jrkq.jrkq.data.MatchItemBean;

import java.util.Map;

/** The 分析 tab of a football match: head-to-head and recent form of the two teams. */
public class FootballAnalysisFragment extends MatchItemRowsFragment {

    public static FootballAnalysisFragment newInstance(MatchItemBean matchItem) {
        return of(new FootballAnalysisFragment(), matchItem);
    }

    @Override
    protected String getPath() {
        return "api/match/analysis";
    }

    @Override
    protected Map<String, Object> getParams() {
        Map<String, Object> params = super.getParams();
        params.put("sportType", 1);
        return params;
    }
}
