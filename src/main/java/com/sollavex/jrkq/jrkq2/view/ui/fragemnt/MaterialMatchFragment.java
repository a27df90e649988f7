package com.sollavex.jrkq.jrkq2.view.ui.fragemnt;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sollavex.jrkq.common.base.MatchRowsFragment;
import com.sollavex.jrkq.jrkq1.data.MaterialParams;

import java.util.HashMap;
import java.util.Map;

/** The 有料 tab of a ball-sport match (route target the match pages open with "params"): the experts' plans for the match. */
@Route(path = "/MATERIAL/MaterialMatchFragment")
public class MaterialMatchFragment extends MatchRowsFragment {

    @Override
    protected String getPath() {
        return "api/material/match";
    }

    @Override
    protected Map<String, Object> getParams() {
        MaterialParams material = (MaterialParams) requireArguments().getSerializable("params");
        Map<String, Object> params = new HashMap<>();
        params.put("matchId", material.getMatchId());
        params.put("sportType", material.getSportType());
        params.put("matchTime", material.getMatchTime());
        return params;
    }
}
