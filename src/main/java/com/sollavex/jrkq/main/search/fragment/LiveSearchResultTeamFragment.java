/*
 * Serves one tab of the search results: newInstance sets the keyword through the shared base, and
 * getType reports 3.
 */
package com.sollavex.jrkq.main.search.fragment;

/** Teams found by the search. */
public class LiveSearchResultTeamFragment extends LiveSearchResultFragment {

    public static LiveSearchResultTeamFragment newInstance(String keyword) {
        return withKeyword(new LiveSearchResultTeamFragment(), keyword);
    }

    @Override
    protected int getType() {
        // Each result tab returns its own number here, which is what sets this tab apart from the
        // others.
        return 3;
    }
}
