/*
 * Points the shared match-rows tab at the CS maps endpoint. The match arrives through of, and the
 * request sends its matchId.
 */
package com.sollavex.jrkq.jrkq3.ui.fragment.cs;

import com.sollavex.jrkq.common.data.bean.MatchInfo;
import com.sollavex.jrkq.jrkq3.ui.fragment.ESportsRowsFragment;

/** The CS match's maps: the score of each map. */
public class CsMapESportsFragment extends ESportsRowsFragment {

    public static CsMapESportsFragment newInstance(MatchInfo matchInfo) {
        return of(new CsMapESportsFragment(), matchInfo);
    }

    @Override
    protected String getPath() {
        return "api/esport/cs/maps";
    }
}
