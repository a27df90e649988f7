/*
 * Opens three e-sports match detail screens: WebViewTranslucentActivity, WebViewHalfAlphaActivity
 * and RouterPageActivity. It passes a matchId and battleId after loading the menu config that
 * decides which tabs appear. open waits until the score view has text, so header checks can run at
 * once. Tests cover the header, tab count and titles, the follow request, opening on a named tab
 * and sending chat, and that a failed detail load leaves the pager without an adapter.
 */
package com.sollavex.jrkq.jrkq3.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sollavex.jrkq.jrkq3.R;
import com.sollavex.jrkq1.app.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The e-sports match pages: header, the tabs the config enables, follow, chat. */
@RunWith(RobolectricTestRunner.class)
public class MatchDetailESportsActivityTest {

    private Activity open(AppHost host, Class<? extends Activity> page, String tabName) throws Exception {
        // Loaded before the screen starts, so the config is in place when the tabs are set up.
        host.loadMenuConfig();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page).putExtra("matchId", "9001").putExtra("battleId", "3");
        if (tabName != null) {
            intent.putExtra("tabName", tabName);
        }
        Activity screen = host.start(intent);
        // Non-empty score text shows the detail answer has been applied; the wait result is not
        // checked.
        host.waitUntil(() -> ((TextView) screen.findViewById(R.id.esports_detail_score)).length() > 0);
        return screen;
    }

    @Test
    public void lolPageShowsTheMatchAndItsTabsAndFollows() throws Exception {
        AppHost host = new AppHost();
        Activity screen = open(host, WebViewTranslucentActivity.class, null);
        assertEquals("2 : 1", ((TextView) screen.findViewById(R.id.esports_detail_score)).getText().toString());
        assertTrue(host.waitUntil(() -> host.texts().contains("击杀") && host.texts().contains("联赛")));
        ViewPager pager = screen.findViewById(R.id.esports_detail_pager);
        // The LOL page has eight tabs and the fourth is titled 阵容; the other page has 日志 at that
        // position.
        assertEquals(8, pager.getAdapter().getCount());
        assertEquals("阵容", pager.getAdapter().getPageTitle(3));
        // The battleId extra reaches the LOL_OUTS data request.
        assertTrue(AppHost.server().requests().stream().anyMatch(r -> r.contains("type=LOL_OUTS") && r.contains("battleId=3")));

        TextView follow = screen.findViewById(R.id.esports_detail_follow);
        follow.performClick();
        // Following is confirmed two ways: the label turns 已关注 and a POST with follow=1 is
        // recorded.
        assertTrue(host.waitUntil(() -> "已关注".contentEquals(follow.getText())));
        assertTrue(AppHost.server().requests().stream().anyMatch(r -> r.startsWith("POST /api/esport/match/follow") && r.contains("follow=1")));
    }

    @Test
    public void opensOnTheNamedTabAndChatSendsAMessage() throws Exception {
        AppHost host = new AppHost();
        Activity screen = open(host, WebViewHalfAlphaActivity.class, "聊天");
        ViewPager pager = screen.findViewById(R.id.esports_detail_pager);
        // The tabName extra 聊天 makes page 1 the first one shown.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("日志", pager.getAdapter().getPageTitle(3));
        assertTrue(host.waitUntil(() -> host.texts().contains("JDG稳了")));
        EditText input = screen.findViewById(com.sollavex.jrkq.jrkq.R.id.match_chat_input);
        input.setText("加油");
        screen.findViewById(com.sollavex.jrkq.jrkq.R.id.match_chat_send).performClick();
        // The chat uses the intent's matchId 9001 as its roomId when sending.
        assertTrue(host.waitUntil(() -> AppHost.server().requests().stream().anyMatch(r -> r.startsWith("POST /api/live/chat/send") && r.contains("roomId=9001"))));
    }

    @Test
    public void aFailedLoadShowsTheErrorAndNoTabs() throws Exception {
        AppHost host = new AppHost();
        AppHost.server().answer("/api/esport/match/detail", 200, "{\"code\":404,\"msg\":\"比赛不存在\"}");
        Activity screen = host.start(new Intent(RuntimeEnvironment.getApplication(), RouterPageActivity.class).putExtra("matchId", "1"));
        assertTrue(host.waitUntil(() -> host.texts().contains("比赛不存在")));
        // After the error no adapter is ever set, so the pager stays empty.
        assertEquals(null, ((ViewPager) screen.findViewById(R.id.esports_detail_pager)).getAdapter());
    }
}
