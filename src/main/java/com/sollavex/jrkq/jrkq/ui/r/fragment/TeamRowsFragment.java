/*
 * Subclasses supply only the path. of() stores team, season and sport in the arguments, and
 * getParams builds each request from them.
 */
package com.sollavex.jrkq.jrkq.ui.r.fragment;

import android.os.Bundle;

import com.sollavex.jrkq.common.base.MatchRowsFragment;
import com.sollavex.jrkq.jrkq.ui.r.activity.BeautyFilterActivity;

import java.util.HashMap;
import java.util.Map;

/** A tab of the team page: rows of the team in the season the page has chosen (its "seasonId" until the page is there). */
public abstract class TeamRowsFragment extends MatchRowsFragment {

    protected static <T extends TeamRowsFragment> T of(T fragment, int teamId, String seasonId, int sportId) {
        Bundle args = new Bundle();
        args.putInt("teamId", teamId);
        args.putString("seasonId", seasonId);
        args.putInt("sportId", sportId);
        fragment.setArguments(args);
        return fragment;
    }

    protected int getSportId() {
        // requireArguments throws if the fragment was not built through of().
        return requireArguments().getInt("sportId");
    }

    @Override
    protected Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("teamId", requireArguments().getInt("teamId"));
        params.put("sportId", getSportId());
        // The host page's current season takes precedence, so tabs follow a season change. The
        // argument's seasonId is used outside BeautyFilterActivity or when the page returns null.
        String seasonId = getActivity() instanceof BeautyFilterActivity ? ((BeautyFilterActivity) getActivity()).getSeasonId() : null;
        params.put("seasonId", seasonId != null ? seasonId : requireArguments().getString("seasonId"));
        return params;
    }
}
