package com.sollavex.jrkq.jrkq3.ui.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

/** The 有料 tab of an e-sports match: the experts' plans for it (route target the match pages open). */
@Route(path = "/E_SPORTS/ESportsExtraFragment")
public class ESportsExtraFragment extends ESportsRowsFragment {

    @Override
    protected String getPath() {
        return "api/esport/match/extra";
    }
}
