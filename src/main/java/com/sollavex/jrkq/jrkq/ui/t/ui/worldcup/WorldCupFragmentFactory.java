/*
 * Turns a WorldCupBean into the single match-list fragment for its league. Regular sports are
 * chosen by sport type and e-sports by sub type. Returns null for a null bean or for a
 * non-e-sports sport type other than 1, 2, 3 or 5.
 */
package com.sollavex.jrkq.jrkq.ui.t.ui.worldcup;

import com.sollavex.jrkq.baselib.api.data.WorldCupBean;
import com.sollavex.jrkq.baselib.data.MatchEnum;
import com.sollavex.jrkq.common.base.BaseFragment;
import com.sollavex.jrkq.jrkq.ui.score.ui.baseball.AllBaseballFragment;
import com.sollavex.jrkq.jrkq.ui.t.ui.basketball.BasketballLeagueFragment;
import com.sollavex.jrkq.jrkq.ui.t.ui.football.AllFootballFragment;
import com.sollavex.jrkq.jrkq.ui.t.ui.tennis.AllTennisFragment;
import com.sollavex.jrkq.jrkq3.ui.fragment.MatchListESportsFragment;

public class WorldCupFragmentFactory {
    public static BaseFragment createFragment(WorldCupBean bean) {
        if (bean != null && !bean.isESports()) {
            // Each branch opens tab index 0 for the bean's league and passes no extra id string.
            if (bean.getSportType() == 1) {
                return AllFootballFragment.createWithLeague(0, bean.getLeagueId(), null);
            } else if (bean.getSportType() == 2) {
                return BasketballLeagueFragment.newInstance(0, bean.getLeagueId(), null);
            } else if (bean.getSportType() == 5) {
                return AllTennisFragment.newInstanceWithLeague(0, bean.getLeagueId(), null);
            } else if (bean.getSportType() == 3) {
                return AllBaseballFragment.newInstance(0, bean.getLeagueId(), null);
            }
        } else if (bean != null) {
            // 未匹配的电竞子类型按 CS 处理
            MatchEnum matchEnum = MatchEnum.CS;
            // The CS check skips the other comparisons. The chosen enum's code, not the raw sub
            // type, is what gets passed on.
            if (bean.getSubType() != matchEnum.code) {
                if (bean.getSubType() == MatchEnum.LOL.code) {
                    matchEnum = MatchEnum.LOL;
                } else if (bean.getSubType() == MatchEnum.KOG.code) {
                    matchEnum = MatchEnum.KOG;
                } else if (bean.getSubType() == MatchEnum.DOTA.code) {
                    matchEnum = MatchEnum.DOTA;
                }
            }
            return MatchListESportsFragment.newInstance(matchEnum.code, 0, bean.getLeagueId());
        }
        return null;
    }
}
