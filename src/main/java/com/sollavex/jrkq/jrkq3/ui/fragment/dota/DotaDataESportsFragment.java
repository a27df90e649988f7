/*
 * Points the shared match-rows tab at the match data endpoint. newInstance stores the match, whose
 * matchId the request sends, and the class is also registered under a router path.
 */
package com.sollavex.jrkq.jrkq3.ui.fragment.dota;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sollavex.jrkq.common.data.bean.MatchInfo;
import com.sollavex.jrkq.jrkq3.ui.fragment.ESportsRowsFragment;

/** An e-sports match's data: the two teams' figures side by side. */
@Route(path = "/E_SPORTS/DotaDataESportsFragment")
public class DotaDataESportsFragment extends ESportsRowsFragment {

    public static DotaDataESportsFragment newInstance(MatchInfo matchInfo) {
        return of(new DotaDataESportsFragment(), matchInfo);
    }

    @Override
    protected String getPath() {
        return "api/esport/match/data";
    }
}
