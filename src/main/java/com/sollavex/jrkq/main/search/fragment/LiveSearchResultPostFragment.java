package com.sollavex.jrkq.main.search.fragment;

/** Community posts found by the search. */
public class LiveSearchResultPostFragment extends LiveSearchResultFragment {

    @Override
    protected int getType() {
        return 6;
    }
}
