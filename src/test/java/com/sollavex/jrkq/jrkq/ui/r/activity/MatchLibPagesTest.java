/*
 * Drives three match library pages under Robolectric: the hot spot news page, the per-sport page
 * that picks the language for names, and a league's detail page with its follow button. Each test
 * builds its own AppHost. The host starts pages, waits for conditions and exposes the requests its
 * server has recorded as strings. State that persists between tests is set or read through the
 * managers that hold it: the saved user, each sport's stored language and the cached followed
 * leagues.
 */
package com.sollavex.jrkq.jrkq.ui.r.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.baselib.api.HotScheduleManager;
import com.sollavex.jrkq.baselib.data.UserInfo;
import com.sollavex.jrkq.common.baseapp.AppContext;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.common.event.MatchSettingEvent;
import com.sollavex.jrkq.jrkq.utils.Constants;
import com.sollavex.jrkq.jrkq1.ui.home.adapter.InfoNewsListAdapter;
import com.sollavex.jrkq.manager.RouteManager;
import com.sollavex.jrkq1.app.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The match library's hot spot page and its names' language page of a sport. */
@RunWith(RobolectricTestRunner.class)
public class MatchLibPagesTest {

    /**
     * Routes to the language page with the sport in the sport_type extra and returns the page once
     * it is on top. If the page never comes up, the assertTrue fails the test, so a caller always
     * receives a LanguageSelectActivity.
     */
    private static LanguageSelectActivity language(AppHost host, String sport) throws Exception {
        Bundle extras = new Bundle();
        extras.putString("sport_type", sport);
        RouteManager.navigate(RuntimeEnvironment.getApplication(), extras, "/SCORE/LanguageSelectActivity");
        assertTrue(host.waitUntil(() -> host.top() instanceof LanguageSelectActivity));
        return (LanguageSelectActivity) host.top();
    }

    @Test
    public void theHotSpotPageListsTheHotNewsUnderTheirTagsPraisesAndOpensThem() throws Exception {
        AppHost host = new AppHost();
        // Gson builds a UserInfo with uid 77, so the hot spot page opens for a saved user rather
        // than a guest.
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":77}", UserInfo.class));
        // The type 2 passed here must come back as type=2 in the hotspot GET that is checked two
        // lines down.
        ARouter.getInstance().build("/SCORE/FeedHotSpotSecondPageActivity").withInt("type", 2).navigation(RuntimeEnvironment.getApplication());
        // The page's answer has been bound only when both tag labels and both news titles are on
        // screen.
        assertTrue(host.waitUntil(() -> host.texts().containsAll(Arrays.asList("英超", "NBA", "曼城逆转夺冠", "湖人交易新动向"))));
        assertTrue(AppHost.server().requests().contains("GET /api/info/news/hotspot?type=2"));
        RecyclerView list = host.top().findViewById(R.id.list_recycler);
        InfoNewsListAdapter adapter = (InfoNewsListAdapter) list.getAdapter();
        // Adapter position 1 is the first news row, and position 0 holds the strip of tags that is
        // read further down.
        View news = list.findViewHolderForAdapterPosition(1).itemView;
        // Clicking w4 on that row must make w8 read 13 and send a praise POST for id 801 with
        // like=1. A wait is used because the text need not change within the click itself.
        news.findViewById(R.id.w4).performClick();
        assertTrue(host.waitUntil(() -> "13".equals(((TextView) news.findViewById(R.id.w8)).getText().toString())));
        assertTrue(AppHost.server().requests().stream().anyMatch(r -> r.startsWith("POST /api/info/news/praise") && r.contains("id=801") && r.contains("like=1")));

        // The tag strip is the first child of row 0's item view and is itself a RecyclerView.
        // Clicking its position 1 must send a further hotspot GET that carries that tag as label.
        RecyclerView tags = (RecyclerView) ((ViewGroup) list.findViewHolderForAdapterPosition(0).itemView).getChildAt(0);
        tags.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(host.waitUntil(() -> AppHost.server().requests().stream().anyMatch(r -> r.startsWith("GET /api/info/news/hotspot") && r.contains("label=NBA"))));

        // The adapter's listener is called directly for position 1 with a null view. Robolectric
        // only records the started intent, which must name the class the loader class factory
        // returns and carry id 802 as a string.
        adapter.getOnItemClickListener().onItemClick(adapter, null, 1);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppContext.getLoaderClassFactory().loadNewsVideoDetailActivity(), detail.getComponent().getClassName());
        assertEquals("802", detail.getStringExtra("id"));
    }

    @Test
    public void footballSavesTheLanguageAndTellsTheFootballLists() throws Exception {
        AppHost host = new AppHost();
        List<String> events = new ArrayList<>();
        // observeForever collects without a lifecycle owner. Each event is stored as its sport
        // type followed by its key, so a football language event reads 1f_language.
        LiveEventBus.get("key_setting_event_football", MatchSettingEvent.class).observeForever(e -> events.add(e.getSportType() + e.getKey()));
        LanguageSelectActivity page = language(host, "football");
        assertTrue(host.texts().contains("足球名称语言"));
        // Simplified starts checked, so clicking traditional is a real change that must be both
        // stored and announced.
        assertTrue(((RadioButton) page.findViewById(R.id.language_simplified)).isChecked());
        page.findViewById(R.id.language_traditional).performClick();
        // Idling the host lets the click's effects happen before the stored value and the event
        // list are read.
        AppHost.idle();
        // For football, traditional is stored as 1, and exactly one event must have been posted
        // for it.
        assertEquals(1, Constants.ScoreSetConstant.Companion.getLanguage());
        assertEquals("[1f_language]", events.toString());
    }

    /**
     * Two sports hold separate settings: basketball's choice lands in ScoreBasketballSet while
     * football's value stays as before.
     */
    @Test
    public void basketballKeepsItsOwnLanguage() throws Exception {
        AppHost host = new AppHost();
        // No idle step is taken here, so the basketball value must already be stored when
        // performClick returns.
        language(host, "basketball").findViewById(R.id.language_english).performClick();
        // For basketball, English is stored as 2, while the football setting read through
        // ScoreSetConstant stays at 0.
        assertEquals(2, Constants.ScoreBasketballSet.INSTANCE.getLanguage());
        assertEquals(0, Constants.ScoreSetConstant.Companion.getLanguage());
    }

    @Test
    public void aGuestFollowsALeagueOnItsPageAndUnfollowsWithTheNextTap() throws Exception {
        AppHost host = new AppHost();
        // a guest who follows no league yet (the saved list outlives an earlier test's app)
        HotScheduleManager.saveCache(new ArrayList<>());
        // The page is started directly with league 39, sport 1 and season 2024. leagueId goes in
        // as a long and sportId as an int.
        MatchLibDetailActivity page = (MatchLibDetailActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), MatchLibDetailActivity.class)
                .putExtra("leagueId", 39L).putExtra("sportId", 1).putExtra("seasonId", "2024"));
        TextView follow = page.findViewById(R.id.match_lib_detail_follow);
        // Before the first tap, the follow view must be visible and show its unfollowed label.
        assertTrue(host.waitUntil(() -> follow.getVisibility() == View.VISIBLE && "+ 关注".contentEquals(follow.getText())));
        // The follow takes effect at once: the toast, the label and the cache are read straight
        // after the click with no wait. The cached entry's tournament id of 39 comes from the
        // leagueId extra.
        follow.performClick();
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已关注", follow.getText().toString());
        assertEquals(39, HotScheduleManager.selectCached().get(0).getTournamentId());
        // A second tap on the same view restores the unfollowed label and empties the cache, so
        // the button toggles.
        follow.performClick();
        assertEquals("+ 关注", follow.getText().toString());
        assertTrue(HotScheduleManager.selectCached().isEmpty());
    }
}
