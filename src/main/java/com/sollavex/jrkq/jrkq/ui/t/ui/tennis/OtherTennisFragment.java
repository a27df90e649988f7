/*
 * Builds a tennis list tab whose filter tab is its own index. newInstance stores the index, a
 * league id and comma-separated league ids as arguments. The inherited resumed flag is kept true
 * between onResume and onPause.
 */
package com.sollavex.jrkq.jrkq.ui.t.ui.tennis;

import android.os.Bundle;

/** The tennis schedule (index 2) or results (index 3). */
public class OtherTennisFragment extends BaseTennisFragment {

    public static OtherTennisFragment newInstance(int index, int leagueId, String leagueIds) {
        OtherTennisFragment fragment = new OtherTennisFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putInt("league_id", leagueId);
        args.putString("league_ids", leagueIds);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getFilterTab() {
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
        resumed = true;
    }
}
