/*
 * Opens the KOG esports match detail page, either through static start helpers or through its
 * ARouter path. The helpers put matchId and battleId into the intent, plus tabName only when one
 * is given. initTabs appends titles and fragments to the two base-class lists in step, so a title
 * and its fragment share an index. Each tab appears only if its MatchESportConfig flag is on, and
 * the remaining overrides report KOG flags, the KOG enum and a fixed match type.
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
import com.sollavex.jrkq.jrkq3.ui.fragment.dota.DotaOutsESportsFragment;

/**
 * Registers the route path so ARouter can build this activity by path as well as through the start
 * helpers.
 */
@Route(path = "/E_SPORTS/RouterPageActivity")
public class RouterPageActivity extends MatchDetailESportsActivity {

    /**
     * Passes an empty battleId and no tab name, so the intent has no "tabName" extra at all.
     */
    public static void start(Context context, String matchId) {
        startWithTab(context, matchId, "", null);
    }

    public static void start(Context context, String matchId, String tabTitle) {
        startWithTab(context, matchId, "", tabTitle);
    }

    /**
     * A null context is ignored. A null tabName leaves the extra absent rather than storing null.
     */
    public static void startWithTab(Context context, String matchId, String battleId, String tabName) {
        if (context == null) return;
        Intent intent = new Intent(context, RouterPageActivity.class);
        intent.putExtra("matchId", matchId);
        intent.putExtra("battleId", battleId);
        if (tabName != null)
            intent.putExtra("tabName", tabName);
        context.startActivity(intent);
    }

    /**
     * Tabs follow a fixed order: status, chat, live, extra, data, league. A disabled flag simply
     * skips its pair, so with only chat and data on there are two tabs at indexes 0 and 1.
     */
    @Override
    protected void initTabs() {
        MatchInfo matchInfo = getMatchInfo();
        if (MatchESportConfig.isKogOutsTabEnabled()) {
            tabTitles.add("赛况");
            // The Dota status fragment is reused here, with "KOG_OUTS" and getOutsArgument()
            // passed in from this page.
            tabFragments.add(DotaOutsESportsFragment.newInstance(matchInfo, "KOG_OUTS", getOutsArgument()));
        }

        if (MatchESportConfig.isKogChatTabEnabled()) {
            tabTitles.add("聊天");
            // The chat fragment is created by ARouter path and cast to Fragment. The match id is
            // used for both room id and live id, the league name is used as the title, and
            // chatParams is passed as "params".
            tabFragments.add((Fragment) ARouter.getInstance().build("/E_LIVE/LIVE_CHAT_ROOM_FRAGMENT")
                    .withString("LIVE_CHAT_ROOM_ID", matchInfo.getMatchId())
                    .withString("LIVE_ID", matchInfo.getMatchId())
                    .withString("LIVE_CHAT_ROOM_TITLE", matchInfo.getLeagueName())
                    .withSerializable("params", chatParams)
                    .navigation());
        }

        if (MatchESportConfig.isKogLiveTabEnabled()) {
            tabTitles.add("直播");
            // Also built by path, with the same ids and title as chat, plus LIVE_MATCH_IS_ESPORT
            // set to 1.
            tabFragments.add((Fragment) ARouter.getInstance().build("/SCORE/AnchorThisFragment")
                    .withString("LIVE_CHAT_ROOM_ID", matchInfo.getMatchId())
                    .withString("LIVE_ID", matchInfo.getMatchId())
                    .withString("LIVE_CHAT_ROOM_TITLE", matchInfo.getLeagueName())
                    .withInt("LIVE_MATCH_IS_ESPORT", 1)
                    .navigation());
        }

        if (MatchESportConfig.isKogExtraTabEnabled()) {
            tabTitles.add(StringChartConstant.EXTRA_TAB_TITLE);
            tabFragments.add(RouterIntent.getExtraFragment(matchInfo));
        }
        if (MatchESportConfig.isKogDataPageEnabled()) {
            tabTitles.add("数据");
            tabFragments.add(RouterIntent.getDataFragment(matchInfo));
        }
        if (MatchESportConfig.isKogLeagueTabEnabled()) {
            tabTitles.add("联赛");
            tabFragments.add(RouterIntent.getLeagueFragment(matchInfo));
        }
    }

    /**
     * Reports the KOG anchor-tab flag, which initTabs does not read.
     */
    @Override
    public boolean isAnchorTabEnabled() {
        return MatchESportConfig.isKogAnchorTabEnabled();
    }

    @Override
    protected MatchEnum getMatchEnum() {
        return MatchEnum.KOG;
    }

    /**
     * Reports the KOG data-tab flag, separate from the data-page flag that gates the "数据" tab in
     * initTabs.
     */
    @Override
    public boolean isDataTabEnabled() {
        return MatchESportConfig.isKogDataTabEnabled();
    }

    /**
     * Always returns 9 for this page.
     */
    @Override
    public int getMatchType() {
        return 9;
    }


}
