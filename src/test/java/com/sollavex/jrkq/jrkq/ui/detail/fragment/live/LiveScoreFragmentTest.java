/*
 * Starts the live room, RFixDebugActivity, with a title, match id, anchor id and sport type as
 * extras. It then checks that the room's score panel, the LiveScoreBaseFragment in
 * live_room_score, builds tabs for that sport and match, and how it shows load errors. The menu
 * config is loaded before each room starts, and each test reads the panel's tabTitles and matchId
 * fields directly.
 */
package com.sollavex.jrkq.jrkq.ui.detail.fragment.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.main.liveroom.activity.RFixDebugActivity;
import com.sollavex.jrkq1.app.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The live room's score panel: the sport's tabs for the room's match, and its load errors. */
@RunWith(RobolectricTestRunner.class)
public class LiveScoreFragmentTest {

    /**
     * matchId is passed as a String. sportType is 2 for basketball and 5 for tennis in these
     * tests.
     */
    private Activity room(AppHost host, int sportType, String matchId) throws Exception {
        host.loadMenuConfig();
        return host.start(new Intent(RuntimeEnvironment.getApplication(), RFixDebugActivity.class)
                .putExtra("title", "主播小北").putExtra("matchId", matchId).putExtra("anchorId", "501").putExtra("sportType", sportType));
    }

    private static LiveScoreBaseFragment panel(Activity room) {
        // The panel is looked up again on every call, so each read sees whatever fragment the room
        // holds at that moment.
        return (LiveScoreBaseFragment) ((FragmentActivity) room).getSupportFragmentManager().findFragmentById(com.sollavex.jrkq.main.R.id.live_room_score);
    }

    @Test
    public void basketballPanelShowsTheMatchTabs() throws Exception {
        AppHost host = new AppHost();
        Activity room = room(host, 2, "2001");
        // Tab titles fill in after the detail answer arrives; 球员统计 appearing shows the titles are
        // built.
        assertTrue(host.waitUntil(() -> panel(room).tabTitles.contains("球员统计")));
        ViewPager pager = panel(room).getView().findViewById(R.id.n3);
        // The pager has exactly one page per title, with 赛况 first.
        assertEquals(panel(room).tabTitles.size(), pager.getAdapter().getCount());
        assertEquals("赛况", panel(room).tabTitles.get(0));
        assertTrue(host.waitUntil(() -> host.texts().contains("主播小北") && host.texts().contains("总分")));
    }

    @Test
    public void tennisPanelUsesTheMatchFromTheRoom() throws Exception {
        AppHost host = new AppHost();
        Activity room = room(host, 5, "5001");
        assertTrue(host.waitUntil(() -> panel(room).tabTitles.contains("指数")));
        // The panel keeps the room's matchId extra unchanged, as "5001".
        assertEquals("5001", panel(room).matchId);
        // the index tab asks once the tabs are built
        assertTrue(host.waitUntil(() -> AppHost.server().requests().stream().anyMatch(r -> r.contains("matchType=5"))));
    }

    @Test
    public void loadErrorsShowTheServerMessageOnlyForItsOwnCodes() throws Exception {
        AppHost host = new AppHost();
        AppHost.server().answer("/api/match/detail/2004", 200, "{\"code\":100200,\"msg\":\"比赛已取消\"}");
        room(host, 2, "2004");
        // Code 100200 is a code whose msg the panel shows unchanged.
        assertTrue(host.waitUntil(() -> host.texts().contains("比赛已取消")));
        AppHost.server().answer("/api/match/detail/2005", 200, "{\"code\":500,\"msg\":\"服务繁忙\"}");
        room(host, 2, "2005");
        assertTrue(host.waitUntil(() -> AppHost.server().requests().stream().anyMatch(r -> r.contains("/2005"))));
        // the answer's own error page, with the default text
        assertTrue(host.waitUntil(() -> host.texts().contains("加载失败，点击重试")));
        // Code 500's msg, 服务繁忙, is not shown anywhere; only the default error text appears.
        assertTrue(!host.texts().contains("服务繁忙"));
    }
}
