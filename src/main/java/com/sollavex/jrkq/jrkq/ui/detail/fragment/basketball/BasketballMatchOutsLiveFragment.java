package com.sollavex.jrkq.jrkq.ui.detail.fragment.basketball;

import com.sollavex.jrkq.jrkq.data.MatchItemBean;
import com.sollavex.jrkq.jrkq.ui.detail.fragment.PeriodScoreFragment;

/** The 赛况 tab of a basketball match: points per quarter (and overtime) and the total. */
public class BasketballMatchOutsLiveFragment extends PeriodScoreFragment {

    public static BasketballMatchOutsLiveFragment newInstance(MatchItemBean matchItem) {
        return of(new BasketballMatchOutsLiveFragment(), matchItem);
    }

    @Override
    protected String getTotalTitle() {
        return "总分";
    }
}
