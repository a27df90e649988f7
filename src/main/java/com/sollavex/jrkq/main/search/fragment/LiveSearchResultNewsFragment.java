package com.sollavex.jrkq.main.search.fragment;

/** News found by the search. */
public class LiveSearchResultNewsFragment extends LiveSearchResultFragment {

    @Override
    protected int getType() {
        return 5;
    }
}
