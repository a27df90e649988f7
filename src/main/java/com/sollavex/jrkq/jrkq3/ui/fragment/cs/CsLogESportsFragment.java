package com.sollavex.jrkq.jrkq3.ui.fragment.cs;

import com.sollavex.jrkq.common.data.bean.MatchInfo;
import com.sollavex.jrkq.jrkq3.ui.fragment.ESportsRowsFragment;

/** The CS match's round log: what happened in each round. */
public class CsLogESportsFragment extends ESportsRowsFragment {

    public static CsLogESportsFragment newInstance(MatchInfo matchInfo) {
        return of(new CsLogESportsFragment(), matchInfo);
    }

    @Override
    protected String getPath() {
        return "api/esport/cs/log";
    }
}
