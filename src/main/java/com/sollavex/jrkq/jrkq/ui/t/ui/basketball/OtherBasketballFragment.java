/*
 * Factories for the basketball schedule or results list fragment, which put its settings into a
 * Bundle under "index", "league_id", "league_ids" or "isNeedLeagueFilter".
 */
package com.sollavex.jrkq.jrkq.ui.t.ui.basketball;

import android.os.Bundle;

/** The basketball schedule (index 2) or results (index 3). */
public class OtherBasketballFragment extends BaseBasketballFragment {

    /**
     * No league is passed, meaning id -1 and a null list of league ids.
     */
    public static OtherBasketballFragment newInstance(int index) {
        return newInstance(index, -1, null);
    }

    public static OtherBasketballFragment newInstance(int index, int leagueId, String leagueIds) {
        OtherBasketballFragment fragment = new OtherBasketballFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putInt("league_id", leagueId);
        args.putString("league_ids", leagueIds);
        fragment.setArguments(args);
        return fragment;
    }

    /** Limited to the selected league tab. */
    public static OtherBasketballFragment newInstanceFiltered(int index, boolean isNeedLeagueFilter) {
        // Only the index and the filter flag go into the arguments, and no league keys are set.
        OtherBasketballFragment fragment = new OtherBasketballFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putBoolean("isNeedLeagueFilter", isNeedLeagueFilter);
        fragment.setArguments(args);
        return fragment;
    }
}
