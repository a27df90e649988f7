package com.sollavex.jrkq.jrkq.ui.r.football;

import com.sollavex.jrkq.jrkq.ui.r.ScoreSettingActivity;

/** Football score settings. */
public class STenBSetPsActivity extends ScoreSettingActivity {
    @Override
    protected String getPageTitle() {
        return "足球比分设置";
    }
}
