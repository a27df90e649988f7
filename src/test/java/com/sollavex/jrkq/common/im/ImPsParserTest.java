/*
 * Both tests wait for the PushUtils client to log in, then inject a message into the match room
 * through its third-party IM client and check the screens it reaches. The football test opens the
 * main screen's football score list and expects match 1001's row and FootballPushManager to show
 * the pushed 9 to 9. The basketball test opens IssueActivity for match 2001 and expects its status
 * label to move from the third quarter to the fourth.
 */
package com.sollavex.jrkq.common.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.sollavex.jrkq.common.im.iminterface.PushUtils;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.ui.detail.activity.IssueActivity;
import com.sollavex.jrkq.jrkq.ui.home.ui.ScoreHome;
import com.sollavex.jrkq.jrkq.ui.match.manager.FootballPushManager;
import com.sollavex.jrkq1.app.AppHost;
import com.sollavex.jrkq1.app.ui.main.TransActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Live pushes, handed on by the push IM of the app's start, reach the score list's rows and the match pages. */
@RunWith(RobolectricTestRunner.class)
public class ImPsParserTest {

    /** The push IM's server sends a push into the match room. */
    private static void push(AppHost host, String topic, String content) throws Exception {
        // The test fails if the push client never logs in within the host's wait.
        assertTrue(host.waitUntil(() -> PushUtils.getInstance().isLoggedIn()));
        // Sends through the client's receive with the current match room id, as the server's
        // pushes come in.
        PushUtils.getInstance().getThirdImClient().receive(PushUtils.getInstance().getMatchRoomId(), topic, content);
    }

    @Test
    public void aPushedScoreShowsInItsListRow() throws Exception {
        AppHost host = new AppHost();
        TransActivity main = ScoreHome.open(host);
        ScoreHome.select(host, main, "足球");
        push(host, "score", "{\"sportId\":1,\"matchId\":1001,\"hostTeamScore\":9,\"guestTeamScore\":9}");
        assertTrue(host.waitUntil(() -> String.join(" ", ScoreHome.texts(ScoreHome.list(main, 1).getRecyclerView())).contains("曼联 9 - 9 切尔西")));
        // The pushed score must also be stored under its match id, not only drawn in the row.
        assertEquals(9, FootballPushManager.getInstance().getPushScore(1001).getGuestTeamScore());
    }

    @Test
    public void aPushedQuarterShowsOnTheBasketballPage() throws Exception {
        AppHost host = new AppHost();
        host.loadMenuConfig();
        Activity page = host.start(new Intent(RuntimeEnvironment.getApplication(), IssueActivity.class).putExtra("matchId", 2001));
        TextView status = page.findViewById(R.id.nq6);
        // The label first shows the server's state, so the later change can only come from the
        // push.
        assertTrue(host.waitUntil(() -> "第3节 05:12".equals(status.getText().toString())));
        // 540 seconds left would be 09:00, but the check below tests only the fourth-quarter
        // prefix.
        push(host, "status", "{\"sportId\":2,\"matchId\":2001,\"status\":2,\"statusCode\":14,\"timeRemaining\":540}");
        assertTrue(host.waitUntil(() -> status.getText().toString().startsWith("第4节")));
    }
}
