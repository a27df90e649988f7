package com.sollavex.jrkq.jrkq3.ui.fragment.dota;

import com.sollavex.jrkq.common.data.bean.MatchInfo;
import com.sollavex.jrkq.jrkq3.ui.fragment.ESportsRowsFragment;

import java.util.Map;

/**
 * The 赛况 tab of the e-sports match pages (and LOL's 阵容): the game's state by its type
 * ("DOTA_OUTS", "LOL_OUTS", "LOL_BATTLE", "CS_OUTS", "KOG_OUTS") for the battle the page opened on.
 */
public class DotaOutsESportsFragment extends ESportsRowsFragment {

    public static DotaOutsESportsFragment newInstance(MatchInfo matchInfo, String type, String battleId) {
        DotaOutsESportsFragment fragment = of(new DotaOutsESportsFragment(), matchInfo);
        fragment.requireArguments().putString("type", type);
        fragment.requireArguments().putString("battleId", battleId);
        return fragment;
    }

    @Override
    protected String getPath() {
        return "api/esport/match/outs";
    }

    @Override
    protected Map<String, Object> getParams() {
        Map<String, Object> params = super.getParams();
        params.put("type", requireArguments().getString("type"));
        params.put("battleId", requireArguments().getString("battleId", ""));
        return params;
    }
}
