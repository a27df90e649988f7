/*
 * Provides the LOL match detail screen on top of MatchDetailESportsActivity. The start methods
 * pack the match id, battle id and optional tab name into the launch intent. addTabs builds one
 * title and fragment pair for each LOL tab switched on in MatchESportConfig. The other overrides
 * give LOL as the sport type, a fixed tab count, and the chat and data switches from config.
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
import com.sollavex.jrkq.jrkq3.ui.fragment.MatchOdsESportsFragment;
import com.sollavex.jrkq.jrkq3.ui.fragment.dota.DotaDataESportsFragment;
import com.sollavex.jrkq.jrkq3.ui.fragment.dota.DotaOutsESportsFragment;
import com.sollavex.jrkq.jrkq3.ui.fragment.lol.LolPlayerESportsFragment;

/**
 * LOL 赛事详情界面
 */
@Route(path = "/E_SPORTS/WebViewTranslucentActivity")
public class WebViewTranslucentActivity extends MatchDetailESportsActivity {

    /**
     * Starts with an empty battle id and no tab name to preselect.
     */
    public static void start(Context context, String matchId) {
        startWithParams(context, matchId, "", null);
    }

    public static void start(Context context, String matchId, String tabName) {
        startWithParams(context, matchId, "", tabName);
    }

    /**
     * Does nothing for a null context. The tab id travels as the "battleId" extra, and "tabName"
     * is omitted when null.
     */
    public static void startWithParams(Context context, String matchId, String tabId, String tabName) {
        if (context == null) return;
        Intent intent = new Intent(context, WebViewTranslucentActivity.class);
        intent.putExtra("matchId", matchId);
        intent.putExtra("battleId", tabId);
        if (tabName != null) intent.putExtra("tabName", tabName);
        context.startActivity(intent);
    }

    /**
     * Titles and fragments are appended in pairs to keep the inherited lists index-aligned. A
     * disabled flag drops both items of its pair.
     */
    @Override
    protected void addTabs() {
        final MatchInfo matchInfo = getMatchInfo();
        if (MatchESportConfig.isLolOutsTabEnabled()) {
            tabTitles.add("赛况");
            // The Dota status fragment is reused, and the "LOL_OUTS" key plus the battle id tell
            // it to show LOL status.
            tabFragments.add(DotaOutsESportsFragment.newInstance(matchInfo, "LOL_OUTS", getBattleId()));
        }
        if (MatchESportConfig.isLolChatTabEnabled()) {
            tabTitles.add("聊天");
            // The chat fragment comes from its route, with the match id as both the room id and
            // the live id, and the inherited chatRoomParams.
            tabFragments.add((Fragment) ARouter.getInstance()
                    .build("/E_LIVE/LIVE_CHAT_ROOM_FRAGMENT")
                    .withString("LIVE_CHAT_ROOM_ID", matchInfo.getMatchId())
                    .withString("LIVE_ID", matchInfo.getMatchId())
                    .withString("LIVE_CHAT_ROOM_TITLE", matchInfo.getLeagueName())
                    .withSerializable("params", chatRoomParams)
                    .navigation());
        }
        if (MatchESportConfig.isLolLiveTabEnabled()) {
            tabTitles.add("直播");
            // The live page gets the same ids and LIVE_MATCH_IS_ESPORT = 1.
            tabFragments.add((Fragment) ARouter.getInstance()
                    .build("/SCORE/AnchorThisFragment")
                    .withString("LIVE_CHAT_ROOM_ID", matchInfo.getMatchId())
                    .withString("LIVE_ID", matchInfo.getMatchId())
                    .withString("LIVE_CHAT_ROOM_TITLE", matchInfo.getLeagueName())
                    .withInt("LIVE_MATCH_IS_ESPORT", 1)
                    .navigation());
        }
        if (MatchESportConfig.isLolBattleTabEnabled()) {
            tabTitles.add("阵容");
            // The lineup tab uses the same status fragment with the "LOL_BATTLE" key.
            tabFragments.add(DotaOutsESportsFragment.newInstance(matchInfo, "LOL_BATTLE", getBattleId()));
        }
        if (MatchESportConfig.isLolPlayerTabEnabled()) {
            tabTitles.add("选手");
            tabFragments.add(LolPlayerESportsFragment.newInstance(matchInfo));
        }
        if (MatchESportConfig.isLolOddsTabEnabled()) {
            tabTitles.add(StringChartConstant.ODDS);
            // LOL builds its odds page directly with MatchOdsESportsFragment, while its league
            // page comes from RouterIntent.
            tabFragments.add(MatchOdsESportsFragment.newInstance(matchInfo));
        }
        if (MatchESportConfig.isLolDataTabEnabled()) {
            tabTitles.add("数据");
            tabFragments.add(DotaDataESportsFragment.newInstance(matchInfo));
        }
        if (MatchESportConfig.isLolLeagueTabEnabled()) {
            tabTitles.add("联赛");
            tabFragments.add(RouterIntent.getLolLeagueFragment(matchInfo));
        }
    }

    @Override
    public int getTabCount() {
        // Returns a fixed 7, independent of the enabled flags.
        return 7;
    }

    @Override
    public boolean isChatEnabled() {
        return MatchESportConfig.isLolChatEnabled();
    }

    @Override
    protected MatchEnum getSportType() {
        return MatchEnum.LOL;
    }

    @Override
    public boolean isDataEnabled() {
        return MatchESportConfig.isLolDataEnabled();
    }
}
