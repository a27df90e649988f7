/*
 * Provides the CS match detail screen on top of MatchDetailESportsActivity. The static start
 * methods put the match id, an optional battle id and an optional tab name into the launch intent.
 * addTabs fills the inherited tabTitles and tabFragments lists with one page for each CS tab
 * enabled in MatchESportConfig. The remaining overrides report the sport type, a fixed tab count,
 * and the chat and data switches from the same config.
 */
package com.sollavex.jrkq.jrkq3.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sollavex.jrkq.baselib.constant.RouterIntent;
import com.sollavex.jrkq.baselib.data.MatchEnum;
import com.sollavex.jrkq.common.api.StringChartConstant;
import com.sollavex.jrkq.common.data.bean.MatchInfo;
import com.sollavex.jrkq.config.match.MatchESportConfig;
import com.sollavex.jrkq.jrkq3.ui.fragment.cs.CsLogESportsFragment;
import com.sollavex.jrkq.jrkq3.ui.fragment.cs.CsMapESportsFragment;
import com.sollavex.jrkq.jrkq3.ui.fragment.cs.CsPlayerESportsFragment;
import com.sollavex.jrkq.jrkq3.ui.fragment.dota.DotaDataESportsFragment;
import com.sollavex.jrkq.jrkq3.ui.fragment.dota.DotaOutsESportsFragment;

/**
 * CS 赛事详情界面
 */
@Route(path = "/E_SPORTS/WebViewHalfAlphaActivity")
public class WebViewHalfAlphaActivity extends MatchDetailESportsActivity {

    /**
     * Launches with an empty battle id and no preselected tab name.
     */
    public static void start(Context context, String matchId) {
        startWithParams(context, matchId, "", null);
    }

    public static void start(Context context, String matchId, String tabName) {
        startWithParams(context, matchId, "", tabName);
    }

    /**
     * A null context makes this a no-op. tabId is stored under "battleId", and "tabName" is
     * written only when non-null, so a null name leaves that extra absent.
     */
    public static void startWithParams(Context context, String matchId, String tabId, String tabName) {
        if (context == null) return;
        Intent intent = new Intent(context, WebViewHalfAlphaActivity.class);
        intent.putExtra("matchId", matchId);
        intent.putExtra("battleId", tabId);
        if (tabName != null) intent.putExtra("tabName", tabName);
        context.startActivity(intent);
    }

    /**
     * Each enabled flag appends one title and one fragment together, so the two lists stay aligned
     * by index. The tab order on screen follows the order of these checks.
     */
    @Override
    protected void addTabs() {
        final MatchInfo matchInfo = getMatchInfo();
        if (MatchESportConfig.isCsOutsTabEnabled()) {
            tabTitles.add("赛况");
            // The status page reuses the Dota status fragment, and the "CS_OUTS" key plus the
            // battle id select the CS content.
            tabFragments.add(DotaOutsESportsFragment.newInstance(matchInfo, "CS_OUTS", getBattleId()));
        }
        if (MatchESportConfig.isCsChatTabEnabled()) {
            tabTitles.add("聊天");
            // The chat room fragment is resolved by route path and cast to Fragment. The match id
            // is used as both the room id and the live id, and chatRoomParams comes from the
            // parent class.
            tabFragments.add((Fragment) ARouter.getInstance()
                    .build("/E_LIVE/LIVE_CHAT_ROOM_FRAGMENT")
                    .withString("LIVE_CHAT_ROOM_ID", matchInfo.getMatchId())
                    .withString("LIVE_ID", matchInfo.getMatchId())
                    .withString("LIVE_CHAT_ROOM_TITLE", matchInfo.getLeagueName())
                    .withSerializable("params", chatRoomParams)
                    .navigation());
        }
        if (MatchESportConfig.isCsLiveTabEnabled()) {
            tabTitles.add("直播");
            // The live page takes the same ids as chat, plus LIVE_MATCH_IS_ESPORT = 1 to mark an
            // e-sports match.
            tabFragments.add((Fragment) ARouter.getInstance()
                    .build("/SCORE/AnchorThisFragment")
                    .withString("LIVE_CHAT_ROOM_ID", matchInfo.getMatchId())
                    .withString("LIVE_ID", matchInfo.getMatchId())
                    .withString("LIVE_CHAT_ROOM_TITLE", matchInfo.getLeagueName())
                    .withInt("LIVE_MATCH_IS_ESPORT", 1)
                    .navigation());
        }
        if (MatchESportConfig.isCsLogTabEnabled()) {
            tabTitles.add("日志");
            tabFragments.add(CsLogESportsFragment.newInstance(matchInfo));
        }
        if (MatchESportConfig.isCsMapTabEnabled()) {
            tabTitles.add("地图");
            tabFragments.add(CsMapESportsFragment.newInstance(matchInfo));
        }
        if (MatchESportConfig.isCsPlayerTabEnabled()) {
            tabTitles.add("选手");
            tabFragments.add(CsPlayerESportsFragment.newInstance(matchInfo));
        }
        if (MatchESportConfig.isCsOddsTabEnabled()) {
            // The odds title comes from a shared constant rather than a literal.
            tabTitles.add(StringChartConstant.ODDS);
            // Odds and league pages come from RouterIntent factories instead of fragments built in
            // this class.
            tabFragments.add(RouterIntent.getCsOddsFragment(matchInfo));
        }
        if (MatchESportConfig.isCsDataTabEnabled()) {
            tabTitles.add("数据");
            tabFragments.add(DotaDataESportsFragment.newInstance(matchInfo));
        }
        if (MatchESportConfig.isCsLeagueTabEnabled()) {
            tabTitles.add("联赛");
            tabFragments.add(RouterIntent.getCsLeagueFragment(matchInfo));
        }
    }

    @Override
    public int getTabCount() {
        // Returns a fixed 8, no matter how many tab flags are on.
        return 8;
    }

    @Override
    public boolean isChatEnabled() {
        // Chat and data switches are read from MatchESportConfig each time they are queried.
        return MatchESportConfig.isCsChatEnabled();
    }

    @Override
    protected MatchEnum getSportType() {
        return MatchEnum.CS;
    }

    @Override
    public boolean isDataEnabled() {
        return MatchESportConfig.isCsDataEnabled();
    }
}
