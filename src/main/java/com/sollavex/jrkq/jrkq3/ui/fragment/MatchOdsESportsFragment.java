package com.sollavex.jrkq.jrkq3.ui.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sollavex.jrkq.common.data.bean.MatchInfo;

/** An e-sports match's odds: each company's line for host and guest. */
@Route(path = "/E_SPORTS/MatchOdsESportsFragment")
public class MatchOdsESportsFragment extends ESportsRowsFragment {

    public static MatchOdsESportsFragment newInstance(MatchInfo matchInfo) {
        return of(new MatchOdsESportsFragment(), matchInfo);
    }

    @Override
    protected String getPath() {
        return "api/esport/match/odds";
    }
}
