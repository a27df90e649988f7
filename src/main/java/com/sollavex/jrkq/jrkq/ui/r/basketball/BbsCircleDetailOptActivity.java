package com.sollavex.jrkq.jrkq.ui.r.basketball;

import com.sollavex.jrkq.jrkq.ui.r.ScoreSettingActivity;

/** Basketball score settings. */
public class BbsCircleDetailOptActivity extends ScoreSettingActivity {
    @Override
    protected String getPageTitle() {
        return "篮球比分设置";
    }

    @Override
    protected int getSportType() {
        return 2;
    }

    /** Those the basketball rows read (Constants.ScoreBasketballSet and the rank). */
    @Override
    protected void addSettings() {
        addChoice("球队、联赛名称", "b_language_basket", languages());
        addSwitch("显示排名", "b_matchRankShow_basket", false);
    }
}
