/*
 * Builds the odds tab from the shared match argument plus an IndexParams stored under "params",
 * and turns both into the request's query map.
 */
package com.sollavex.jrkq.jrkq.ui.detail.fragment;

import com.sollavex.jrkq.jrkq.data.IndexParams;
import com.sollavex.jrkq.jrkq.data.MatchItemBean;

import java.util.Map;

/** The 指数 tab of a ball-sport match: each company's opening and current odds. */
public class IndexFragment extends MatchItemRowsFragment {

    public static IndexFragment newInstance(IndexParams params, MatchItemBean matchItem) {
        IndexFragment fragment = of(new IndexFragment(), matchItem);
        // of() has already set the arguments bundle, so requireArguments() cannot fail here;
        // putting params has to come after of().
        fragment.requireArguments().putSerializable("params", params);
        return fragment;
    }

    @Override
    protected String getPath() {
        return "api/match/index";
    }

    @Override
    protected Map<String, Object> getParams() {
        IndexParams index = (IndexParams) requireArguments().getSerializable("params");
        Map<String, Object> params = super.getParams();
        // These puts replace the matchId the parent took from the match item, so the IndexParams
        // id wins if the two differ.
        params.put("matchId", index.getMatchId());
        params.put("matchType", index.getMatchType());
        params.put("matchTime", index.getMatchTime());
        return params;
    }
}
