/*
 * Covers two screens. StorylineLoadActivity is the e-sports league page, opened with leagueId 77
 * and a sportId; BbsPostTopicActivity is a team's honour list. open waits for the league name
 * before returning. Tests check the date range and tab count per sport, and adding and removing
 * the league in HotScheduleManager's cache while an event is posted on LiveEventBus. They also
 * open a team's honour list from the team tab and check that the list still loads when its
 * statistics request fails.
 */
package com.sollavex.jrkq.jrkq3.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.baselib.api.HotScheduleManager;
import com.sollavex.jrkq.baselib.api.data.LeagueAttentionEvent;
import com.sollavex.jrkq.jrkq3.R;
import com.sollavex.jrkq1.app.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The e-sports league page and its team honour list. */
@RunWith(RobolectricTestRunner.class)
public class StorylineLoadActivityTest {

    private Activity open(AppHost host, int sportId) throws Exception {
        Activity page = host.start(new Intent(RuntimeEnvironment.getApplication(), StorylineLoadActivity.class)
                .putExtra("leagueId", 77L).putExtra("sportId", sportId));
        host.waitUntil(() -> host.texts().contains("LPL春季赛"));
        return page;
    }

    @Test
    public void showsTheLeagueAndAddsItToTheFollowedLeagues() throws Exception {
        AppHost host = new AppHost();
        Activity page = open(host, 102);
        // With the default answer the header range reads the start date, then " - ?".
        assertEquals("2024-01-22 - ?", ((TextView) page.findViewById(R.id.rgi)).getText().toString());
        // Sport 102 gets four tabs; sport 103 gets three, with no team tab.
        assertEquals(4, ((ViewPager) page.findViewById(R.id.rgw)).getAdapter().getCount());
        List<LeagueAttentionEvent> told = new ArrayList<>();
        // Collects every league-attention event posted while the page is observed; the first add
        // must post exactly one.
        LiveEventBus.get("KEY_MATCH_LIB_LEAGUE_ATTENTION", LeagueAttentionEvent.class).observe((LifecycleOwner) page, told::add);
        page.findViewById(R.id.rgj).performClick();
        assertTrue(host.waitUntil(() -> "已添加".contentEquals(((TextView) page.findViewById(R.id.q1)).getText())));
        // After the add, the first cached entry is league 77. Pressing again removes it: the label
        // returns to 添加 and the cache is empty.
        assertEquals(77, HotScheduleManager.selectCached().get(0).getTournamentId());
        assertEquals(1, told.size());
        page.findViewById(R.id.rgj).performClick();
        assertTrue(host.waitUntil(() -> "添加".contentEquals(((TextView) page.findViewById(R.id.q1)).getText())));
        assertTrue(HotScheduleManager.selectCached().isEmpty());
    }

    @Test
    public void kogHasNoTeamTab() throws Exception {
        AppHost host = new AppHost();
        Activity page = open(host, 103);
        ViewPager pager = page.findViewById(R.id.rgw);
        assertEquals(3, pager.getAdapter().getCount());
    }

    @Test
    public void aTeamOpensTheHonourListWithItsHeader() throws Exception {
        AppHost host = new AppHost();
        Activity page = open(host, 102);
        ((ViewPager) page.findViewById(R.id.rgw)).setCurrentItem(2);
        assertTrue(host.waitUntil(() -> host.texts().contains("BLG")));
        ViewPager pager = page.findViewById(R.id.rgw);
        // instantiateItem on the current position returns the fragment the adapter already
        // created, so its view is the one on screen.
        View teamPage = ((androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, 2)).getView();
        RecyclerView teams = teamPage.findViewById(com.sollavex.jrkq.baselib.R.id.match_rows_list);
        assertTrue(host.waitUntil(() -> teams.findViewHolderForAdapterPosition(0) != null));
        teams.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(host.waitUntil(() -> host.top() instanceof BbsPostTopicActivity && host.texts().contains("热度 9.8万")));
        // The honour screen shows the header heat, the counts 3, 5 and 2, and the ranking note.
        assertTrue(host.waitUntil(() -> host.texts().containsAll(java.util.Arrays.asList("3", "5", "2", "荣誉按球迷为球队贡献的热度排名"))));
    }

    @Test
    public void honourListStillLoadsWhenTheCountsFail() throws Exception {
        AppHost host = new AppHost();
        AppHost.server().answer("/api/esport/league/honor/statistics", 200, "{\"code\":500,\"msg\":\"x\"}");
        host.start(new Intent(RuntimeEnvironment.getApplication(), BbsPostTopicActivity.class).putExtra("leagueId", 77).putExtra("sportId", 102));
        assertTrue(host.waitUntil(() -> host.texts().contains("JDG")));
        // With statistics failing the list still loads, and exactly three views read 0.
        assertEquals(3, host.texts().stream().filter("0"::equals).count());
    }
}
