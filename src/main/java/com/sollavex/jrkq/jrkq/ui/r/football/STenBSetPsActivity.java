/*
 * Football settings page for sport 1: two choices saved as option positions (language and list
 * style) and three on/off switches, each change announced on the football settings event.
 */
package com.sollavex.jrkq.jrkq.ui.r.football;

import com.sollavex.jrkq.jrkq.ui.r.ScoreSettingActivity;

/** Football score settings. */
public class STenBSetPsActivity extends ScoreSettingActivity {
    @Override
    protected String getPageTitle() {
        return "足球比分设置";
    }

    @Override
    protected int getSportType() {
        return 1;
    }

    /** Those the football rows read (Constants.ScoreSetConstant and the rows' own keys). */
    @Override
    protected void addSettings() {
        addChoice("球队、联赛名称", "f_language", languages());
        // Position 0 is used when nothing is saved.
        addChoice("列表样式", "f_layout_mode", "标准", "简洁");
        addSwitch("显示联赛", "f_matchLeagueShow", true);
        addSwitch("显示红黄牌", "f_matchRedYellowShow", true);
        addSwitch("显示排名", "f_matchRankShow", false);
    }
}
