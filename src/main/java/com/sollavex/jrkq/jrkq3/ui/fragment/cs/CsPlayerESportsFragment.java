package com.sollavex.jrkq.jrkq3.ui.fragment.cs;

import com.sollavex.jrkq.common.data.bean.MatchInfo;
import com.sollavex.jrkq.jrkq3.ui.fragment.ESportsRowsFragment;

/** The CS match's players: each host and guest player's kills, deaths and rating. */
public class CsPlayerESportsFragment extends ESportsRowsFragment {

    public static CsPlayerESportsFragment newInstance(MatchInfo matchInfo) {
        return of(new CsPlayerESportsFragment(), matchInfo);
    }

    @Override
    protected String getPath() {
        return "api/esport/cs/players";
    }
}
