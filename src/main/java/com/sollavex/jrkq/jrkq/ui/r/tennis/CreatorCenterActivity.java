package com.sollavex.jrkq.jrkq.ui.r.tennis;

import com.sollavex.jrkq.jrkq.ui.r.ScoreSettingActivity;

/** Tennis score settings. */
public class CreatorCenterActivity extends ScoreSettingActivity {
    @Override
    protected String getPageTitle() {
        return "网球比分设置";
    }
}
