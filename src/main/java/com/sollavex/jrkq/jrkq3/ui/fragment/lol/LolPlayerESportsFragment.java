package com.sollavex.jrkq.jrkq3.ui.fragment.lol;

import com.sollavex.jrkq.common.data.bean.MatchInfo;
import com.sollavex.jrkq.jrkq3.ui.fragment.ESportsRowsFragment;

/** The LOL match's players: each host and guest player's line of the game. */
public class LolPlayerESportsFragment extends ESportsRowsFragment {

    public static LolPlayerESportsFragment newInstance(MatchInfo matchInfo) {
        return of(new LolPlayerESportsFragment(), matchInfo);
    }

    @Override
    protected String getPath() {
        return "api/esport/lol/players";
    }
}
