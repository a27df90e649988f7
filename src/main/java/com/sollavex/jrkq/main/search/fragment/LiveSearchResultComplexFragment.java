/*
 * Shows search results of kind 0, every kind, for the keyword passed to newInstance.
 */
package com.sollavex.jrkq.main.search.fragment;

/** Search results of every kind. */
public class LiveSearchResultComplexFragment extends LiveSearchResultFragment {

    public static LiveSearchResultComplexFragment newInstance(String keyword) {
        return withKeyword(new LiveSearchResultComplexFragment(), keyword);
    }

    @Override
    protected int getType() {
        return 0;
    }
}
