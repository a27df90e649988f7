package com.sollavex.jrkq.jrkq.ui.r.tennis;

import com.sollavex.jrkq.jrkq.ui.r.ScoreSettingActivity;

/** Tennis score settings. */
public class CreatorCenterActivity extends ScoreSettingActivity {
    @Override
    protected String getPageTitle() {
        return "网球比分设置";
    }

    @Override
    protected int getSportType() {
        return 5;
    }

    /** The one the tennis lists read (Constants.ScoreTennisballSet). */
    @Override
    protected void addSettings() {
        addSwitch("简洁模式", "t_compactMode_tenis", true);
    }
}
