/*
 * Factories and lifecycle hooks for the football schedule or results list. The index argument
 * decides which one, and it is also returned as the list type.
 */
package com.sollavex.jrkq.jrkq.ui.t.ui.football;

import android.os.Bundle;

/** The football schedule (index 2) or results (index 3). */
public class OtherFootballFragment extends BaseFootballFragment {

    /**
     * Used by the hot page's index with league -1 and no league ids.
     */
    public static OtherFootballFragment newInstance(int index, int leagueId, String leagueIds) {
        OtherFootballFragment fragment = new OtherFootballFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putInt("league_id", leagueId);
        args.putString("league_ids", leagueIds);
        fragment.setArguments(args);
        return fragment;
    }

    /** Limited to the selected league tab. */
    public static OtherFootballFragment newInstanceFiltered(int index, boolean isNeedLeagueFilter) {
        // Used by the league-tab index, and puts only the index and the filter flag into the
        // arguments.
        OtherFootballFragment fragment = new OtherFootballFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putBoolean("isNeedLeagueFilter", isNeedLeagueFilter);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The list type equals the index, so it is 2 for the schedule and 3 for the results.
     */
    @Override
    public int getListType() {
        return index;
    }

    @Override
    public void onPause() {
        // Cleared on pause and set on resume, each time after the superclass hook.
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }
}
