/*
 * Creates the baseball list for the schedule or results tab from its index, league id and
 * league-id string. It keeps the inherited resumed flag in step with the lifecycle.
 */
package com.sollavex.jrkq.jrkq.ui.score.ui.baseball;

import android.os.Bundle;

/** The baseball schedule (index 2) or results (index 3). */
public class OtherBaseballFragment extends BaseBaseballFragment {

    public static OtherBaseballFragment newInstance(int index, int leagueId, String leagueIds) {
        OtherBaseballFragment fragment = new OtherBaseballFragment();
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
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set only after the parent has finished resuming, so the flag is true while the page is
        // in front.
        resumed = true;
    }
}
