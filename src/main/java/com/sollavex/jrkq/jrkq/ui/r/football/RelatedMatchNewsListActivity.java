package com.sollavex.jrkq.jrkq.ui.r.football;

import com.sollavex.jrkq.jrkq.ui.r.ScoreSettingActivity;

/** The data-tracking list of the football scores. */
public class RelatedMatchNewsListActivity extends ScoreSettingActivity {
    @Override
    protected String getPageTitle() {
        return "数据追踪";
    }

    @Override
    protected int getSportType() {
        return 1;
    }

    /** Whether the football tab shows the data-tracking panel (MatchHomeFragment reads it). */
    @Override
    protected void addSettings() {
        addSwitch("数据追踪", "FOOTBALL_DATA_TRACKING", true);
    }
}
