/*
 * Exercises the score home's per-sport match lists: load order, failed and empty loads, following
 * a match, timed updates, opening a match and the list type rules. The ScoreHome helper opens the
 * main page, selects sport or list tabs by label and returns the list fragment currently shown for
 * a sport type number (1, 2, 3 and 5 here). Server answers are replaced per path with
 * AppHost.server().answer before the load that should receive them. Requests are checked as
 * recorded strings that begin with the method and path.
 */
package com.sollavex.jrkq.jrkq.ui.t.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.data.MatchScheduleScoreBean;
import com.sollavex.jrkq.jrkq.ui.detail.activity.IssueActivity;
import com.sollavex.jrkq.jrkq.ui.home.ui.ScoreHome;
import com.sollavex.jrkq.jrkq.ui.t.ui.basketball.GoingBasketballFragment;
import com.sollavex.jrkq.jrkq.ui.t.ui.football.AllFootballFragment;
import com.sollavex.jrkq1.app.AppHost;
import com.sollavex.jrkq1.app.ui.main.TransActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The score lists of each sport: loading, empty and failed loads, following, live updates and opening a match. */
@RunWith(RobolectricTestRunner.class)
public class ScoreListsTest {

    /**
     * Casts each item to MatchScheduleScoreBean and collects the host team names in list order. An
     * empty list gives an empty result, and an item of any other type fails with
     * ClassCastException.
     */
    private static List<String> hosts(BaseScoreListFragment list) {
        List<String> names = new ArrayList<>();
        for (Object row : list.getItems()) {
            names.add(((MatchScheduleScoreBean) row).match.hostTeamName);
        }
        return names;
    }

    private static RecyclerView rows(BaseScoreListFragment list) {
        return list.getRecyclerView();
    }

    /** Whether the shown list of the sport has loaded these matches (hosts, in order). */
    private static boolean lists(TransActivity main, int sportType, String... hosts) {
        // ScoreHome.list may return null while a sport's list is not there yet, so the null check
        // must come first. Comparing with Arrays.asList needs both the same names and the same
        // order, which is how the playing-first order is tested.
        return ScoreHome.list(main, sportType) != null && hosts(ScoreHome.list(main, sportType)).equals(Arrays.asList(hosts));
    }

    /** Whether the shown list of the sport has drawn the row at this position. */
    private static boolean drawn(TransActivity main, int sportType, int position) {
        // findViewHolderForAdapterPosition gives null until the RecyclerView has laid out that
        // row. That makes this the condition to wait on before clicking inside a row.
        return ScoreHome.list(main, sportType) != null && rows(ScoreHome.list(main, sportType)).findViewHolderForAdapterPosition(position) != null;
    }

    @Test
    public void eachSportListsItsMatchesPlayingFirst() throws Exception {
        AppHost host = new AppHost();
        TransActivity main = ScoreHome.open(host);
        // each sport's list loads when its tab is chosen: wait for that list's own answer
        ScoreHome.select(host, main, "足球");
        // Each wait names its hosts in the exact order they must be shown. A list holding the same
        // teams in another order keeps the condition false, and the assert fails once waitUntil
        // gives up.
        assertTrue(host.waitUntil(() -> lists(main, 1, "曼联", "皇马", "拜仁", "国际米兰")));
        ScoreHome.select(host, main, "篮球");
        assertTrue(host.waitUntil(() -> lists(main, 2, "湖人", "广东", "凯尔特人")));
        ScoreHome.select(host, main, "网球");
        assertTrue(host.waitUntil(() -> lists(main, 5, "德约科维奇", "斯瓦泰克")));
        ScoreHome.select(host, main, "棒球");
        assertTrue(host.waitUntil(() -> lists(main, 3, "洋基", "巨人")));
        // The request count is taken before the pull-to-refresh, so the first request it triggers
        // sits at index loads. That request must carry sportType=3, the list selected last.
        int loads = AppHost.server().requests().size();
        ScoreHome.list(main, 3).getRefreshLayout().autoRefresh();
        assertTrue(host.waitUntil(() -> AppHost.server().requests().size() > loads));
        assertTrue(AppHost.server().requests().get(loads).contains("sportType=3"));
    }

    @Test
    public void aFailedOrEmptyLoadShowsItsPage() throws Exception {
        AppHost host = new AppHost();
        // The error arrives as code 500 inside an HTTP 200 body. The failure page must therefore
        // come from the body's code, and it shows the body's msg text.
        AppHost.server().answer("/api/match/schedule/today", 200, "{\"code\":500,\"msg\":\"服务繁忙\"}");
        TransActivity main = ScoreHome.open(host);
        assertTrue(host.waitUntil(() -> host.texts().contains("服务繁忙")));
        // An empty dataList is swapped in and the sport 1 list reloads with RefreshType.LOADING.
        // The empty text must replace the earlier error text, which is why the error's absence is
        // asserted as well.
        AppHost.server().answer("/api/match/schedule/today", 200, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"dataList\":[]}}");
        ScoreHome.list(main, 1).refreshData(com.sollavex.jrkq.jrkq.ui.t.vm.RefreshType.LOADING);
        assertTrue(host.waitUntil(() -> host.texts().contains("暂无赛事")));
        assertFalse(host.texts().contains("服务繁忙"));
    }

    @Test
    public void theStarFollowsAMatchAndTheFollowedTabListsIt() throws Exception {
        AppHost host = new AppHost();
        TransActivity main = ScoreHome.open(host);
        // One body serves both the follow and the followed-list paths: match 1001 with status 2,
        // then match 1002 with status 1. Their hosts must later appear as the followed list's rows
        // in that order.
        String followed = "{\"code\":200,\"msg\":\"ok\",\"data\":[{\"matchId\":1001,\"sportType\":1,\"leagueId\":82,\"hostTeamName\":\"曼联\","
                + "\"guestTeamName\":\"切尔西\",\"status\":2},{\"matchId\":1002,\"sportType\":1,\"leagueId\":120,\"hostTeamName\":\"皇马\",\"status\":1}]}";
        AppHost.server().answer("/api/match/attention/follow", 200, followed);
        AppHost.server().answer("/api/match/attention/list", 200, followed);
        ScoreHome.select(host, main, "足球");
        // The click inside row 1 can be made only once that row is drawn.
        assertTrue(host.waitUntil(() -> drawn(main, 1, 1)));
        BaseScoreListFragment all = ScoreHome.list(main, 1);
        // Clicking n0u on row 1 must select it and POST follow=1 for match 1001, which shows that
        // row 1 of the sport 1 list is match 1001.
        rows(all).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.n0u).performClick();
        assertTrue(host.waitUntil(() -> rows(all).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.n0u).isSelected()));
        assertTrue(AppHost.server().requests().stream().anyMatch(r -> r.startsWith("POST /api/match/attention/follow") && r.contains("matchId=1001") && r.contains("follow=1")));
        ((androidx.viewpager.widget.ViewPager) all.getView().getParent()).setCurrentItem(5, false);
        // The ViewPager is reached as the parent of the list's view and moved to page 5 without
        // animation. The list ScoreHome then returns for sport 1 must be a different fragment,
        // holding the two followed hosts in order.
        assertTrue(host.waitUntil(() -> ScoreHome.list(main, 1) != all && hosts(ScoreHome.list(main, 1)).equals(Arrays.asList("曼联", "皇马"))));
    }

    @Test
    public void aTennisScoreChangeUpdatesTheListAndShowsItsCard() throws Exception {
        AppHost host = new AppHost();
        TransActivity main = ScoreHome.open(host);
        ScoreHome.select(host, main, "网球");
        // The new answer holds one tennis match, 5001, at 2 to 1. It is served only after the tab
        // is chosen, so only a later reload can deliver it.
        AppHost.server().answer("/api/match/schedule/today", 200, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"dataList\":[{\"matchId\":5001,\"sportType\":5,"
                + "\"leagueName\":\"ATP\",\"hostTeamName\":\"德约科维奇\",\"guestTeamName\":\"阿尔卡拉斯\",\"status\":2,\"statusCode\":53,\"hostTeamScore\":2,\"guestTeamScore\":1}]}}");
        // Moving the main looper 30 seconds ahead runs the main-thread work that falls due in that
        // time, and that work must include the reload that fetches the new answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // oil must appear, and its texts must include the host name and the score 2 joined by one
        // space.
        assertTrue(host.waitUntil(() -> main.findViewById(R.id.oil) != null));
        assertTrue(ScoreHome.texts(main.findViewById(R.id.oil)).contains("德约科维奇 2"));
        BaseScoreListFragment tennis = ScoreHome.list(main, 5);
        // The bean in the list already carries the new hostTeamScore of 2.
        assertEquals(2, ((MatchScheduleScoreBean) tennis.getItems().get(0)).match.hostTeamScore);
        // the row is drawn again from the new answer a frame later
        assertTrue(host.waitUntil(() -> ScoreHome.texts(rows(tennis).getChildAt(0)).contains("2")));
    }

    @Test
    public void aRowOpensItsMatchPageThroughTheLoaderClassFactory() throws Exception {
        AppHost host = new AppHost();
        TransActivity main = ScoreHome.open(host);
        ScoreHome.select(host, main, "篮球");
        // Row 0 must be drawn before it can be clicked.
        assertTrue(host.waitUntil(() -> drawn(main, 2, 0)));
        // Robolectric records the intent instead of launching it. The intent must name
        // IssueActivity itself and carry matchId 2001 and sportType 2 as int extras, where a
        // missing extra reads as the default 0.
        rows(ScoreHome.list(main, 2)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(IssueActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2001, opened.getIntExtra("matchId", 0));
        assertEquals(2, opened.getIntExtra("sportType", 0));
    }

    /**
     * Builds fragments only, so no host is needed. The first argument of createWithLeague sets the
     * list type: 0 stays 0 and is not all-match mode, while 5 and 3 both give 5. Every other value
     * shown here therefore becomes the all-match type 5.
     */
    @Test
    public void theFullFootballListIsListTypeZeroAndTheOthersTheAllMatchTypeFive() {
        AllFootballFragment full = AllFootballFragment.createWithLeague(0, -1, null);
        AllFootballFragment hot = AllFootballFragment.createWithLeague(5, -1, null);
        assertEquals(0, full.getListType());
        assertFalse(full.isAllMatchMode());
        assertEquals(5, hot.getListType());
        assertTrue(hot.isAllMatchMode());
        assertEquals(5, AllFootballFragment.createWithLeague(3, -1, null).getListType());
    }

    @Test
    public void theInPlayBasketballListShowsEachMatchsScoreAndQuarters() throws Exception {
        AppHost host = new AppHost();
        // The suffix ends with three closing braces: one closes the 121 entry, one closes ods and
        // one closes the match object. For that reason, the match literals below leave their own
        // last brace off.
        String odds = ",\"ods\":{\"121\":{\"ovalue\":\"-2.5\",\"ovalue0Slash\":\"2.5\",\"active\":\"1\"}}}";
        // Opens on a tab label with sport type 2 and two in-play matches. 2101 has two periods
        // (21-26, 26-25) and a current score of 47-51. 2102 has one period of 19-17.
        TransActivity main = ScoreHome.openOn(host, "篮球", 2,
                "{\"matchId\":2101,\"sportType\":2,\"leagueId\":7,\"leagueName\":\"NBL\",\"status\":2,\"statusCode\":12,\"hostTeamName\":\"悉尼国王\","
                        + "\"guestTeamName\":\"珀斯野猫\",\"hostTeamScore\":47,\"guestTeamScore\":51,\"period\":{\"Period1\":{\"number\":1,\"team1\":21,"
                        + "\"team2\":26},\"Period2\":{\"number\":2,\"team1\":26,\"team2\":25},\"Current\":{\"team1\":47,\"team2\":51}}" + odds,
                "{\"matchId\":2102,\"sportType\":2,\"leagueId\":9,\"leagueName\":\"KBL\",\"status\":2,\"statusCode\":11,\"hostTeamName\":\"首尔SK\","
                        + "\"guestTeamName\":\"水原KT\",\"hostTeamScore\":19,\"guestTeamScore\":17,\"period\":{\"Period1\":{\"number\":1,\"team1\":19,"
                        + "\"team2\":17},\"Current\":{\"team1\":19,\"team2\":17}}" + odds);
        // Choosing the in-play list must swap the shown fragment for a GoingBasketballFragment.
        // The wait therefore checks both the type and that both matches have arrived.
        ScoreHome.selectList(host, main, "进行中");
        assertTrue(host.waitUntil(() -> ScoreHome.list(main, 2) instanceof GoingBasketballFragment && ScoreHome.list(main, 2).getItems().size() == 2));
        // the rows are drawn from that answer a frame later
        assertTrue(host.waitUntil(() -> ScoreHome.texts(rows(ScoreHome.list(main, 2)).getChildAt(0))
                .containsAll(Arrays.asList("悉尼国王", "47", "51", "21", "26", "25"))));
    }

    @Test
    public void aTennisCupTabAsksForAndListsItsLeagueOnly() throws Exception {
        AppHost host = new AppHost();
        // The cup list answer holds one league, 601, and it must become the first tab. The
        // schedule holds two matches of 601 and one of 602.
        AppHost.server().answer("/api/match/worldcup/list", 200, "{\"code\":200,\"msg\":\"ok\",\"data\":[{\"leagueId\":601,\"leagueName\":\"温网\","
                + "\"sportType\":5,\"subType\":0,\"eSports\":false}]}");
        AppHost.server().answer("/api/match/schedule/today", 200, ScoreHome.schedule(
                "{\"matchId\":5101,\"sportType\":5,\"leagueId\":601,\"leagueName\":\"温网\",\"status\":2,\"hostTeamName\":\"辛纳\",\"guestTeamName\":\"梅德韦杰夫\"}",
                "{\"matchId\":5102,\"sportType\":5,\"leagueId\":601,\"leagueName\":\"温网\",\"status\":1,\"hostTeamName\":\"高芙\",\"guestTeamName\":\"郑钦文\"}",
                "{\"matchId\":5103,\"sportType\":5,\"leagueId\":602,\"leagueName\":\"女王杯\",\"status\":2,\"hostTeamName\":\"鲁德\",\"guestTeamName\":\"弗里茨\"}"));
        TransActivity main = ScoreHome.open(host);
        assertEquals("温网", ScoreHome.tabs(main).get(0));
        assertTrue(host.waitUntil(() -> ScoreHome.list(main, 5) != null && !ScoreHome.list(main, 5).getItems().isEmpty()));
        // Only the two 601 matches remain, in the answer's order, so 5103 of league 602 is left
        // out. The schedule is asked for by POST with leagueIds=601.
        assertEquals(Arrays.asList("辛纳", "高芙"), hosts(ScoreHome.list(main, 5)));
        assertTrue(AppHost.server().requests().stream().anyMatch(r -> r.startsWith("POST /api/match/schedule/today") && r.contains("leagueIds=601")));
    }
}
