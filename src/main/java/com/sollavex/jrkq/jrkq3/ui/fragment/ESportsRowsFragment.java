/*
 * Base class for the e-sports match tabs. of stores the match in the arguments, getMatchInfo reads
 * it back, and getParams sends its matchId in a fresh map that subclasses add their own keys to.
 */
package com.sollavex.jrkq.jrkq3.ui.fragment;

import android.os.Bundle;

import com.sollavex.jrkq.common.base.MatchRowsFragment;
import com.sollavex.jrkq.common.data.bean.MatchInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** A tab of an e-sports match page: rows of the match ("matchInfo" argument) from the tab's path. */
public abstract class ESportsRowsFragment extends MatchRowsFragment {

    protected static <T extends ESportsRowsFragment> T of(T fragment, Serializable matchInfo) {
        Bundle args = new Bundle();
        args.putSerializable("matchInfo", matchInfo);
        fragment.setArguments(args);
        return fragment;
    }

    protected MatchInfo getMatchInfo() {
        // requireArguments throws when no arguments were set, so the fragment must be built
        // through of. If the "matchInfo" key is missing, this returns null and getParams cannot
        // read the matchId.
        return (MatchInfo) requireArguments().getSerializable("matchInfo");
    }

    @Override
    protected Map<String, Object> getParams() {
        // A new map is built on each call, so a subclass can safely add keys to the one super
        // returns.
        Map<String, Object> params = new HashMap<>();
        params.put("matchId", getMatchInfo().getMatchId());
        return params;
    }
}
