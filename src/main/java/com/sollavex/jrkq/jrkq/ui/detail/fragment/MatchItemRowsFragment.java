/*
 * Gives match-detail tabs one way to carry the match: of() stores it in the arguments, and
 * getParams() reads it back into a matchId query parameter that subclasses can extend.
 */
package com.sollavex.jrkq.jrkq.ui.detail.fragment;

import android.os.Bundle;

import com.sollavex.jrkq.common.base.MatchRowsFragment;
import com.sollavex.jrkq.jrkq.data.MatchItemBean;

import java.util.HashMap;
import java.util.Map;

/** A tab of a ball-sport match page: rows of the match ("matchItem" argument) from the tab's path. */
public abstract class MatchItemRowsFragment extends MatchRowsFragment {

    /**
     * Generic so each subclass's newInstance gets its own type back; it replaces any arguments the
     * fragment already had.
     */
    protected static <T extends MatchItemRowsFragment> T of(T fragment, MatchItemBean matchItem) {
        Bundle args = new Bundle();
        args.putParcelable("matchItem", matchItem);
        fragment.setArguments(args);
        return fragment;
    }

    protected MatchItemBean getMatchItem() {
        return requireArguments().getParcelable("matchItem");
    }

    @Override
    protected Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        MatchItemBean item = getMatchItem();
        // With no match item the id sent is 0 instead of failing.
        params.put("matchId", item == null ? 0 : item.getMatchId());
        return params;
    }
}
