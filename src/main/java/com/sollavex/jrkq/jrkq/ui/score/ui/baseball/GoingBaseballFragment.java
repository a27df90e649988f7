/*
 * Creates the baseball list of matches in play from its index, league id and league-id string. It
 * keeps the inherited resumed flag in step with the lifecycle.
 */
package com.sollavex.jrkq.jrkq.ui.score.ui.baseball;

import android.os.Bundle;

/** The baseball matches being played (index 1). */
public class GoingBaseballFragment extends BaseBaseballFragment {

    public static GoingBaseballFragment newInstance(int index, int leagueId, String leagueIds) {
        GoingBaseballFragment fragment = new GoingBaseballFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putInt("league_id", leagueId);
        args.putString("league_ids", leagueIds);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getTabIndex() {
        return index;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared after the parent's pause handling, so the flag is false while paused.
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }
}
