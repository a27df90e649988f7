package com.sollavex.jrkq.jrkq.ui.r.football;

import com.sollavex.jrkq.jrkq.ui.r.ScoreSettingActivity;

/** The data-tracking list of the football scores. */
public class RelatedMatchNewsListActivity extends ScoreSettingActivity {
    @Override
    protected String getPageTitle() {
        return "数据追踪";
    }
}
