package com.sollavex.jrkq.jrkq.ui.detail.fragment.basketball;

import com.sollavex.jrkq.jrkq.data.MatchItemBean;
import com.sollavex.jrkq.jrkq.ui.detail.fragment.MatchItemRowsFragment;

/** The player-stats tab of a basketball match: each player's points, rebounds and assists. */
public class BasketballMatchBattleArrayFragment extends MatchItemRowsFragment {

    public static BasketballMatchBattleArrayFragment newInstance(MatchItemBean matchItem) {
        return of(new BasketballMatchBattleArrayFragment(), matchItem);
    }

    @Override
    protected String getPath() {
        return "api/match/basketball/players";
    }
}
