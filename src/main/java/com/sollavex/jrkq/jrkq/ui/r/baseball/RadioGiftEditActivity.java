package com.sollavex.jrkq.jrkq.ui.r.baseball;

import com.sollavex.jrkq.jrkq.ui.r.ScoreSettingActivity;

/** Baseball score settings. */
public class RadioGiftEditActivity extends ScoreSettingActivity {
    @Override
    protected String getPageTitle() {
        return "棒球比分设置";
    }

    @Override
    protected int getSportType() {
        return 3;
    }

    /** The one the baseball lists read (Constants.ScoreBaseballSet). */
    @Override
    protected void addSettings() {
        addSwitch("列表布局", "base_t_listLayout_Base", true);
    }
}
