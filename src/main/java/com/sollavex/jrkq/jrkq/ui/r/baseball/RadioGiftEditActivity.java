package com.sollavex.jrkq.jrkq.ui.r.baseball;

import com.sollavex.jrkq.jrkq.ui.r.ScoreSettingActivity;

/** Baseball score settings. */
public class RadioGiftEditActivity extends ScoreSettingActivity {
    @Override
    protected String getPageTitle() {
        return "棒球比分设置";
    }
}
