package com.sollavex.jrkq.jrkq.ui.t.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.sollavex.jrkq.common.baseapp.AppContext;
import com.sollavex.jrkq.common.baseapp.LoaderClassFactory;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.data.MatchScheduleScoreBean;
import com.sollavex.jrkq.jrkq.ui.home.ui.ScoreHome;
import com.sollavex.jrkq.jrkq.ui.home.ui.URegActivity;
import com.sollavex.jrkq.jrkq.ui.t.ui.football.AllFootballFragment;
import com.sollavex.jrkq1.app.AppHost;
import com.sollavex.jrkq1.app.ui.main.TransActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The score lists of each sport: loading, empty and failed loads, following, live updates and opening a match. */
@RunWith(RobolectricTestRunner.class)
public class ScoreListsTest {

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

    @After
    public void noDetailPages() {
        AppContext.setLoaderClassFactory(null);
    }

    @Test
    public void eachSportListsItsMatchesPlayingFirst() throws Exception {
        AppHost host = new AppHost();
        TransActivity main = ScoreHome.open(host);
        ScoreHome.select(host, main, "足球");
        assertEquals(Arrays.asList("曼联", "皇马", "拜仁", "国际米兰"), hosts(ScoreHome.list(main, 1)));
        ScoreHome.select(host, main, "篮球");
        assertEquals(Arrays.asList("湖人", "广东", "凯尔特人"), hosts(ScoreHome.list(main, 2)));
        ScoreHome.select(host, main, "网球");
        assertEquals(Arrays.asList("德约科维奇", "斯瓦泰克"), hosts(ScoreHome.list(main, 5)));
        ScoreHome.select(host, main, "棒球");
        assertEquals(Arrays.asList("洋基", "巨人"), hosts(ScoreHome.list(main, 3)));
        int loads = AppHost.server().requests().size();
        ScoreHome.list(main, 3).getRefreshLayout().autoRefresh();
        assertTrue(host.waitUntil(() -> AppHost.server().requests().size() > loads));
        assertTrue(AppHost.server().requests().get(loads).contains("sportType=3"));
    }

    @Test
    public void aFailedOrEmptyLoadShowsItsPage() throws Exception {
        AppHost host = new AppHost();
        AppHost.server().answer("/api/match/schedule/today", 200, "{\"code\":500,\"msg\":\"服务繁忙\"}");
        TransActivity main = ScoreHome.open(host);
        assertTrue(host.waitUntil(() -> host.texts().contains("服务繁忙")));
        AppHost.server().answer("/api/match/schedule/today", 200, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"dataList\":[]}}");
        ScoreHome.list(main, 1).refreshData(com.sollavex.jrkq.jrkq.ui.t.vm.RefreshType.LOADING);
        assertTrue(host.waitUntil(() -> host.texts().contains("暂无赛事")));
        assertFalse(host.texts().contains("服务繁忙"));
    }

    @Test
    public void theStarFollowsAMatchAndTheFollowedTabListsIt() throws Exception {
        AppHost host = new AppHost();
        TransActivity main = ScoreHome.open(host);
        String followed = "{\"code\":200,\"msg\":\"ok\",\"data\":[{\"matchId\":1001,\"sportType\":1,\"leagueId\":82,\"hostTeamName\":\"曼联\","
                + "\"guestTeamName\":\"切尔西\",\"status\":2},{\"matchId\":1002,\"sportType\":1,\"leagueId\":120,\"hostTeamName\":\"皇马\",\"status\":1}]}";
        AppHost.server().answer("/api/match/attention/follow", 200, followed);
        AppHost.server().answer("/api/match/attention/list", 200, followed);
        ScoreHome.select(host, main, "足球");
        BaseScoreListFragment all = ScoreHome.list(main, 1);
        rows(all).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.n0u).performClick();
        assertTrue(host.waitUntil(() -> rows(all).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.n0u).isSelected()));
        assertTrue(AppHost.server().requests().stream().anyMatch(r -> r.startsWith("POST /api/match/attention/follow") && r.contains("matchId=1001") && r.contains("follow=1")));
        ((androidx.viewpager.widget.ViewPager) all.getView().getParent()).setCurrentItem(5, false);
        assertTrue(host.waitUntil(() -> ScoreHome.list(main, 1) != all && hosts(ScoreHome.list(main, 1)).equals(Arrays.asList("曼联", "皇马"))));
    }

    @Test
    public void aTennisScoreChangeUpdatesTheListAndShowsItsCard() throws Exception {
        AppHost host = new AppHost();
        TransActivity main = ScoreHome.open(host);
        ScoreHome.select(host, main, "网球");
        AppHost.server().answer("/api/match/schedule/today", 200, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"dataList\":[{\"matchId\":5001,\"sportType\":5,"
                + "\"leagueName\":\"ATP\",\"hostTeamName\":\"德约科维奇\",\"guestTeamName\":\"阿尔卡拉斯\",\"status\":2,\"statusCode\":53,\"hostTeamScore\":2,\"guestTeamScore\":1}]}}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(host.waitUntil(() -> main.findViewById(R.id.oil) != null));
        assertTrue(ScoreHome.texts(main.findViewById(R.id.oil)).contains("德约科维奇 2"));
        BaseScoreListFragment tennis = ScoreHome.list(main, 5);
        assertEquals(2, ((MatchScheduleScoreBean) tennis.getItems().get(0)).match.hostTeamScore);
        assertTrue(ScoreHome.texts(rows(tennis).getChildAt(0)).contains("2"));
    }

    @Test
    public void aRowOpensItsMatchPageThroughTheLoaderClassFactory() throws Exception {
        AppHost host = new AppHost();
        AppContext.setLoaderClassFactory((LoaderClassFactory) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{LoaderClassFactory.class}, (proxy, method, args) -> URegActivity.class.getName()));
        TransActivity main = ScoreHome.open(host);
        ScoreHome.select(host, main, "篮球");
        rows(ScoreHome.list(main, 2)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(2001, opened.getIntExtra("matchId", 0));
        assertEquals(2, opened.getIntExtra("sportType", 0));
    }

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
}
