package com.sollavex.jrkq.main.search.fragment;

/** Matches found by the search. */
public class LiveSearchResultMatchFragment extends LiveSearchResultFragment {

    @Override
    protected int getType() {
        return 4;
    }
}
