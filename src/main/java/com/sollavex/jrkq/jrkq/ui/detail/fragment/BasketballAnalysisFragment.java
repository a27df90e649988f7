package com.sollavex.jrkq.jrkq.ui.detail.fragment;

import com.sollavex.jrkq.jrkq.data.MatchItemBean;

import java.util.Map;

/** The 分析 tab of a basketball match: head-to-head and recent form of the two teams. */
public class BasketballAnalysisFragment extends MatchItemRowsFragment {

    public static BasketballAnalysisFragment newInstance(MatchItemBean matchItem) {
        return of(new BasketballAnalysisFragment(), matchItem);
    }

    @Override
    protected String getPath() {
        return "api/match/analysis";
    }

    @Override
    protected Map<String, Object> getParams() {
        Map<String, Object> params = super.getParams();
        params.put("sportType", 2);
        return params;
    }
}
