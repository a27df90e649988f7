/*
 * Factories for the full or hot basketball list fragment, which put its settings into a Bundle
 * under "index", "league_id", "league_ids" or "isNeedLeagueFilter".
 */
package com.sollavex.jrkq.jrkq.ui.t.ui.basketball;

import android.os.Bundle;

/** The full basketball list (index 0) or the hot one (index 5). */
public class AllBasketballFragment extends BaseBasketballFragment {

    /**
     * Defaults to no league, meaning id -1 and a null list of ids.
     */
    public static AllBasketballFragment newInstance(int index) {
        return newInstance(index, -1, null);
    }

    public static AllBasketballFragment newInstance(int index, int leagueId, String leagueIds) {
        AllBasketballFragment fragment = new AllBasketballFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putInt("league_id", leagueId);
        args.putString("league_ids", leagueIds);
        fragment.setArguments(args);
        return fragment;
    }

    /** Limited to the selected league tab. */
    public static AllBasketballFragment newInstanceFiltered(int index, boolean isNeedLeagueFilter) {
        // Only the index and the tab filter flag are set, so the league keys stay absent.
        AllBasketballFragment fragment = new AllBasketballFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putBoolean("isNeedLeagueFilter", isNeedLeagueFilter);
        fragment.setArguments(args);
        return fragment;
    }
}
