/*
 * Serves one tab of the search results: newInstance sets the keyword through the shared base, and
 * getType reports 2.
 */
package com.sollavex.jrkq.main.search.fragment;

/** Live rooms found by the search. */
public class LiveSearchResultLiveFragment extends LiveSearchResultFragment {

    public static LiveSearchResultLiveFragment newInstance(String keyword) {
        return withKeyword(new LiveSearchResultLiveFragment(), keyword);
    }

    @Override
    protected int getType() {
        // The shared base reads this number to tell which kind of result the tab wants.
        return 2;
    }
}
