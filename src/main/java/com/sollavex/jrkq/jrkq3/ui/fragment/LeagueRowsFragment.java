package com.sollavex.jrkq.jrkq3.ui.fragment;

import android.os.Bundle;

import com.sollavex.jrkq.common.base.MatchRowsFragment;

import java.util.HashMap;
import java.util.Map;

/** A tab of the league page: rows of the league ("leagueId") of a game ("sportId") from the tab's path. */
public abstract class LeagueRowsFragment extends MatchRowsFragment {

    protected static <T extends LeagueRowsFragment> T of(T fragment, String leagueId, int sportId) {
        Bundle args = new Bundle();
        args.putString("leagueId", leagueId);
        args.putInt("sportId", sportId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("leagueId", requireArguments().getString("leagueId"));
        params.put("sportId", requireArguments().getInt("sportId"));
        return params;
    }
}
