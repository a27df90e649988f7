package com.sollavex.jrkq.jrkq.ui.r.basketball;

import com.sollavex.jrkq.jrkq.ui.r.ScoreSettingActivity;

/** Basketball score settings. */
public class BbsCircleDetailOptActivity extends ScoreSettingActivity {
    @Override
    protected String getPageTitle() {
        return "篮球比分设置";
    }
}
