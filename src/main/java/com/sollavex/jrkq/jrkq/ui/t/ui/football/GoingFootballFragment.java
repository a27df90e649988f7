/*
 * Factories and lifecycle hooks for the in-play football list. Settings go into a Bundle, the list
 * type is the index, and the resumed flag follows onResume and onPause.
 */
package com.sollavex.jrkq.jrkq.ui.t.ui.football;

import android.os.Bundle;

/** The football matches being played (index 1). */
public class GoingFootballFragment extends BaseFootballFragment {

    /**
     * Takes the index, league id and league ids; the hot page's index passes -1 and null here.
     */
    public static GoingFootballFragment newInstance(int index, int leagueId, String leagueIds) {
        GoingFootballFragment fragment = new GoingFootballFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putInt("league_id", leagueId);
        args.putString("league_ids", leagueIds);
        fragment.setArguments(args);
        return fragment;
    }

    /** Limited to the selected league tab. */
    public static GoingFootballFragment newInstanceFiltered(int index, boolean isNeedLeagueFilter) {
        // Used by the league-tab index, and sets only the index and the filter flag.
        GoingFootballFragment fragment = new GoingFootballFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putBoolean("isNeedLeagueFilter", isNeedLeagueFilter);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns the tab index, which is 1 for this list on both index pages.
     */
    @Override
    public int getListType() {
        return index;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag is set after the superclass hook, false on pause and true on resume.
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }
}
