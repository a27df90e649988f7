package com.sollavex.jrkq.jrkq.ui.score.vm;

import com.sollavex.jrkq.baselib.data.match.MatchFilterConfig;
import com.sollavex.jrkq.jrkq.ui.score.ui.baseball.BaseBaseballFragment;

import java.util.Map;

/** The baseball lists' request parameters (see the score lists' ScoreListUtil). */
public class ScoreListUtil {
    public static Map<String, Object> buildRequestParams(BaseBaseballFragment fragment, MatchFilterConfig config) {
        return com.sollavex.jrkq.jrkq.ui.t.vm.ScoreListUtil.buildParams(fragment, config);
    }

    /** The list tab of the last applied filter. */
    public static void setLeagueId(int tabIndex) {
        com.sollavex.jrkq.jrkq.ui.t.vm.ScoreListUtil.setIndex(tabIndex);
    }

    public static void setStatus(String status) {
        com.sollavex.jrkq.jrkq.ui.t.vm.ScoreListUtil.setStatusFilter(status);
    }
}
