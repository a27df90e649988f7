/*
 * Shows search results of kind 1 for the keyword passed to newInstance.
 */
package com.sollavex.jrkq.main.search.fragment;

/** Anchors found by the search. */
public class LiveSearchResultAnchorFragment extends LiveSearchResultFragment {

    public static LiveSearchResultAnchorFragment newInstance(String keyword) {
        return withKeyword(new LiveSearchResultAnchorFragment(), keyword);
    }

    @Override
    protected int getType() {
        // Passed to the server as the kind of result to search.
        return 1;
    }
}
