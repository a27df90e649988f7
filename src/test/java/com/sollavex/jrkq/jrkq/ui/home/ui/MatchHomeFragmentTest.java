/*
 * Exercises the score home, the main screen's tab holding cup and sport tabs, through ScoreHome
 * helpers and AppHost's fake server. Tests set server answers first, often an empty cup list so
 * that a sport tab comes first, then open the screen and wait for lists, requests or drawn texts.
 * The tests cover the tab order the menu config picks, the football data tracking panel and its
 * saved switch, league tags that filter the lists, and score and settings choices that redraw the
 * rows. The menu config is kept between tests, so a test that changes it loads the served one
 * again at the end.
 */
package com.sollavex.jrkq.jrkq.ui.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.view.View;
import android.widget.CompoundButton;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.common.utils.SpUtil;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.ui.r.football.RelatedMatchNewsListActivity;
import com.sollavex.jrkq.jrkq.ui.r.football.STenBSetPsActivity;
import com.sollavex.jrkq.jrkq.ui.r.tennis.CreatorCenterActivity;
import com.sollavex.jrkq.jrkq.ui.match.widget.TagFlowLayout;
import com.sollavex.jrkq.jrkq.util.ScoreTabUtil;
import com.sollavex.jrkq1.app.AppHost;
import com.sollavex.jrkq1.app.ui.SplashActivity;
import com.sollavex.jrkq1.app.ui.main.TransActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The score tab: its cup and sport tabs, the football data tracking and the league tags. */
@RunWith(RobolectricTestRunner.class)
public class MatchHomeFragmentTest {
    /**
     * An empty cup list, so no cup tab comes before the sport tabs.
     */
    private static final String NO_CUPS = "{\"code\":200,\"msg\":\"ok\",\"data\":[]}";

    @Test
    public void theAppOpensOnTheScoreTabWithTheServersCupsAndSports() throws Exception {
        AppHost host = new AppHost();
        // With the agreement already stored, launch gets past the splash screen and reaches
        // TransActivity.
        SpUtil.putBoolean(SplashActivity.KEY_AGREED, true);
        host.launch();
        assertTrue(host.waitUntil(() -> host.top() instanceof TransActivity));
        TransActivity main = (TransActivity) host.top();
        assertTrue(host.waitUntil(() -> ScoreHome.list(main, 1) != null && !ScoreHome.list(main, 1).getItems().isEmpty()));
        // The cup 欧洲杯 from the default cup answer comes first, followed by each sport.
        assertEquals(Arrays.asList("欧洲杯", "足球", "篮球", "电竞", "网球", "棒球"), ScoreHome.tabs(main));
        // the cup's tab lists its own league only
        assertEquals(1, ScoreHome.list(main, 1).getItems().size());
        assertTrue(host.waitUntil(() -> host.texts().contains("曼联")));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.o78).getVisibility());
    }

    @Test
    public void theMenuConfigPicksTheSportTabsInTheirOrder() throws Exception {
        AppHost host = new AppHost();
        AppHost.server().answer("/api/menu/config", 200, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"match_baseball_open\":1,"
                + "\"match_tennis_open\":1,\"match_football_open\":1,\"tennis_all_enabled\":1,\"baseball_all_enabled\":1}}");
        AppHost.server().answer("/api/match/worldcup/list", 200, "{\"code\":200,\"msg\":\"ok\",\"data\":[]}");
        TransActivity main = ScoreHome.open(host);
        assertEquals(Arrays.asList("足球", "网球", "棒球"), ScoreHome.tabs(main));
        ScoreHome.select(host, main, "网球");
        // 德约科维奇 only appears once the tennis list's answer has drawn its rows.
        assertTrue(host.waitUntil(() -> host.texts().contains("德约科维奇")));
    }

    @Test
    public void withBasketballOffTheEsportsTabTellsTheEsportsShareText() throws Exception {
        AppHost host = new AppHost();
        AppHost.server().answer("/api/menu/config", 200, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"match_football_open\":1,\"match_esports_open\":1}}");
        AppHost.server().answer("/api/match/worldcup/list", 200, NO_CUPS);
        List<String> tips = new ArrayList<>();
        Observer<String> tip = tips::add;
        // observeForever has no owner, so the finally block must remove the observer to keep it
        // out of later tests.
        LiveEventBus.get("MAIN_TOAST_TIP", String.class).observeForever(tip);
        try {
            TransActivity main = ScoreHome.open(host);
            // e-sports takes the position basketball has with every sport open
            assertEquals(Arrays.asList("足球", "电竞"), ScoreHome.tabs(main));
            ScoreHome.select(host, main, "电竞");
            // Choosing 电竞 posts 电竞-CS on MAIN_TOAST_TIP.
            assertTrue(host.waitUntil(() -> tips.contains("电竞-CS")));
        } finally {
            LiveEventBus.get("MAIN_TOAST_TIP", String.class).removeObserver(tip);
            // later tests get the served menu config back
            AppHost.server().reset();
            host.loadMenuConfig();
        }
    }

    @Test
    public void theDataTrackingPanelOpensAndClosesOnTheFootballTab() throws Exception {
        AppHost host = new AppHost();
        AppHost.server().answer("/api/match/worldcup/list", 200, "{\"code\":200,\"msg\":\"ok\",\"data\":[]}");
        TransActivity main = ScoreHome.open(host);
        assertEquals("足球", ScoreHome.tabs(main).get(0));
        View tracking = main.findViewById(R.id.n3t);
        // The tracking strip n3t turns visible some time after the screen opens, so the test waits
        // for it.
        assertTrue(host.waitUntil(() -> tracking.getVisibility() == View.VISIBLE));
        main.findViewById(R.id.rfw).performClick();
        // settle waits out 500 ms so that the panel nz2, opened by rfw, has finished changing
        // before it is checked.
        ScoreHome.settle(host, 500);
        assertEquals(View.VISIBLE, main.findViewById(R.id.nz2).getVisibility());
        // the panel shows before the tracking answer: wait for that answer's rows
        RecyclerView trackingRows = main.findViewById(R.id.n5y);
        // The default tracking answer gives three rows, among them 曼联, 5连胜 and 拜仁.
        assertTrue(host.waitUntil(() -> trackingRows.getAdapter() != null && trackingRows.getAdapter().getItemCount() == 3));
        assertTrue(host.waitUntil(() -> ScoreHome.texts(trackingRows).containsAll(Arrays.asList("曼联", "5连胜", "拜仁"))));
        // rpj closes the panel. After another 500 ms it is gone and its rows are no longer shown.
        main.findViewById(R.id.rpj).performClick();
        ScoreHome.settle(host, 500);
        assertEquals(View.GONE, main.findViewById(R.id.nz2).getVisibility());
        assertFalse(main.findViewById(R.id.n5y).isShown());
        ScoreHome.select(host, main, "篮球");
        // Leaving the football tab hides the tracking strip.
        assertEquals(View.GONE, tracking.getVisibility());
    }

    @Test
    public void aLeagueTagShowsThatLeaguesLists() throws Exception {
        AppHost host = new AppHost();
        TransActivity main = ScoreHome.open(host);
        // the tags come with the main screen's tab answer, here or after the football page was built
        assertTrue(host.waitUntil(() -> !ScoreTabUtil.INSTANCE.getFootballTabs().isEmpty()));
        ScoreHome.select(host, main, "足球");
        // Four football rows are shown before a tag filters them.
        assertTrue(host.waitUntil(() -> ScoreHome.list(main, 1) != null && ScoreHome.list(main, 1).getItems().size() == 4));
        TagFlowLayout tags = main.findViewById(R.id.o5f);
        // The second tag, at index 1, picks a league. The following request carries
        // tournamentId=120, and the list drops to one row.
        tags.getChildAt(1).performClick();
        // every index page gets the tag's tab reset 800 ms later, also those of tabs never opened
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(host.waitUntil(() -> ScoreHome.served("POST /api/match/schedule/today") && AppHost.server().requests().stream()
                .anyMatch(r -> r.contains("tournamentId=120"))));
        // The index pager o51 moves to tab 1.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.o51)).getCurrentItem());
        assertTrue(host.waitUntil(() -> ScoreHome.list(main, 1).getItems().size() == 1));
    }

    @Test
    public void confirmAndRefreshRedrawsTheListsInTheChosenScoreMode() throws Exception {
        AppHost host = new AppHost();
        AppHost.server().answer("/api/match/worldcup/list", 200, NO_CUPS);
        TransActivity main = ScoreHome.open(host);
        assertTrue(host.waitUntil(() -> ScoreHome.list(main, 1) != null && ScoreHome.list(main, 1).getItems().size() == 4));
        RecyclerView rows = ScoreHome.list(main, 1).getRecyclerView();
        // The half-time text 半1-0 and corner text 角5-3 appear only after a score mode is chosen.
        assertFalse(ScoreHome.texts(rows).contains("半1-0"));
        // model_selector on the index page opens the mode panel o7a, where ok6 picks a mode and
        // oka confirms it.
        ScoreHome.index(main).getView().findViewById(R.id.model_selector).performClick();
        AppHost.idle();
        View modes = main.findViewById(R.id.o7a);
        modes.findViewById(R.id.ok6).performClick();
        modes.findViewById(R.id.oka).performClick();
        assertTrue(host.waitUntil(() -> ScoreHome.texts(rows).containsAll(Arrays.asList("半1-0", "角5-3"))));
    }

    @Test
    public void theFootballSettingsSaveWhatTheRowsReadAndTheListRedraws() throws Exception {
        AppHost host = new AppHost();
        AppHost.server().answer("/api/match/worldcup/list", 200, NO_CUPS);
        // Two rows whose teams are ranked 3 and 8, and 11 and 2. The rows hide these ranks until
        // the ranking setting is turned on.
        AppHost.server().answer("/api/match/schedule/today", 200, ScoreHome.schedule(
                "{\"matchId\":1101,\"sportType\":1,\"leagueId\":39,\"leagueName\":\"英冠\",\"status\":2,\"statusCode\":20,\"hostTeamName\":\"利兹联\","
                        + "\"guestTeamName\":\"伯恩利\",\"hostTeamScore\":1,\"guestTeamScore\":0,\"hostTeamRank\":\"3\",\"guestTeamRank\":\"8\"}",
                "{\"matchId\":1102,\"sportType\":1,\"leagueId\":61,\"leagueName\":\"法乙\",\"status\":2,\"statusCode\":20,\"hostTeamName\":\"波尔多\","
                        + "\"guestTeamName\":\"南特\",\"hostTeamScore\":0,\"guestTeamScore\":2,\"hostTeamRank\":\"11\",\"guestTeamRank\":\"2\"}"));
        TransActivity main = ScoreHome.open(host);
        assertTrue(host.waitUntil(() -> ScoreHome.list(main, 1) != null && ScoreHome.list(main, 1).getItems().size() == 2));
        RecyclerView rows = ScoreHome.list(main, 1).getRecyclerView();
        assertFalse(ScoreHome.texts(rows).contains("[3]"));
        // o7p opens the football settings screen, where 显示排名 is toggled before going back.
        main.findViewById(R.id.o7p).performClick();
        assertTrue(host.waitUntil(() -> host.top() instanceof STenBSetPsActivity));
        ScoreHome.withText(host.top().findViewById(R.id.score_setting_rows), "显示排名").performClick();
        host.top().onBackPressed();
        // Back on the list, the host team 利兹联 shows between its rank [3] and the guest's rank [8].
        assertTrue(host.waitUntil(() -> ScoreHome.texts(rows).containsAll(Arrays.asList("[3]", "利兹联", "[8]"))));
    }

    @Test
    public void theTennisSettingsCompactModeRedrawsTheTennisList() throws Exception {
        AppHost host = new AppHost();
        AppHost.server().answer("/api/match/worldcup/list", 200, NO_CUPS);
        TransActivity main = ScoreHome.open(host);
        ScoreHome.select(host, main, "网球");
        assertTrue(host.waitUntil(() -> ScoreHome.list(main, 5) != null && ScoreHome.list(main, 5).getItems().size() == 2));
        RecyclerView rows = ScoreHome.list(main, 5).getRecyclerView();
        // The league names ATP and WTA appear only after compact mode is turned on.
        assertFalse(ScoreHome.texts(rows).contains("ATP"));
        main.findViewById(R.id.o7p).performClick();
        assertTrue(host.waitUntil(() -> host.top() instanceof CreatorCenterActivity));
        ScoreHome.withText(host.top().findViewById(R.id.score_setting_rows), "简洁模式").performClick();
        host.top().onBackPressed();
        assertTrue(host.waitUntil(() -> ScoreHome.texts(rows).containsAll(Arrays.asList("ATP", "WTA"))));
    }

    @Test
    public void theDataTrackingScreenHoldsItsSwitchAndTheFootballTabFollowsIt() throws Exception {
        AppHost host = new AppHost();
        AppHost.server().answer("/api/match/worldcup/list", 200, NO_CUPS);
        TransActivity main = ScoreHome.open(host);
        View tracking = main.findViewById(R.id.n3t);
        assertTrue(host.waitUntil(() -> tracking.getVisibility() == View.VISIBLE));
        // s0 opens the data tracking screen, whose 数据追踪 switch starts out checked.
        main.findViewById(R.id.s0).performClick();
        assertTrue(host.waitUntil(() -> host.top() instanceof RelatedMatchNewsListActivity));
        CompoundButton trackingSwitch = (CompoundButton) ScoreHome.withText(host.top().findViewById(R.id.score_setting_rows), "数据追踪");
        assertTrue(trackingSwitch.isChecked());
        trackingSwitch.performClick();
        host.top().onBackPressed();
        // Switching to another tab and back makes the football tab read the saved switch again,
        // which now hides the tracking strip.
        ScoreHome.select(host, main, "篮球");
        ScoreHome.select(host, main, "足球");
        assertEquals(View.GONE, tracking.getVisibility());
    }

    @Test
    public void aFailedTrackingAnswerClosesTheTrackingPanel() throws Exception {
        AppHost host = new AppHost();
        AppHost.server().answer("/api/match/worldcup/list", 200, NO_CUPS);
        AppHost.server().answer("/api/match/data/tracking", 500, "");
        TransActivity main = ScoreHome.open(host);
        View tracking = main.findViewById(R.id.n3t);
        // The test first waits for the tracking request, so that the panel is checked only after
        // the 500 answer has come back.
        assertTrue(host.waitUntil(() -> ScoreHome.served("GET /api/match/data/tracking")));
        assertTrue(host.waitUntil(() -> tracking.getVisibility() == View.GONE));
    }
}
