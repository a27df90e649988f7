/*
 * Drives the match detail screens for basketball (IssueActivity), tennis (AccountPhotoActivity)
 * and football (TeenagerActivity) using answers from AppHost's fake server. The tests check header
 * scores, the tab pager, score and serve pushes sent over LiveEventBus, follow requests and the
 * router entry points. Most tests go through open, which loads the menu config before the screen
 * starts and then waits for the pager's adapter. The last test follows a match on its detail page
 * and checks that the star on that match's row in the sports list turns on.
 */
package com.sollavex.jrkq.jrkq.ui.detail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.baselib.constant.RouterIntent;
import com.sollavex.jrkq.common.im.entity.BasketballScore;
import com.sollavex.jrkq.common.im.entity.TennisballScore;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.data.DispatchMatchBean;
import com.sollavex.jrkq.jrkq.ui.home.ui.ScoreHome;
import com.sollavex.jrkq.jrkq3.ui.activity.WebViewTranslucentActivity;
import com.sollavex.jrkq1.app.AppHost;
import com.sollavex.jrkq1.app.ui.main.TransActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ball-sport match pages: header, score rules, the tabs the config enables, pushes and errors. */
@RunWith(RobolectricTestRunner.class)
public class MatchDetailActivityTest {

    /**
     * This helper is not private, so other tests in the package can share it. The waitUntil result
     * is ignored, so a caller gets the screen even if the adapter never appeared, and must assert
     * whatever it needs itself.
     */
    static Activity open(AppHost host, Class<? extends Activity> page, int matchId) throws Exception {
        host.loadMenuConfig();
        Activity screen = host.start(new Intent(RuntimeEnvironment.getApplication(), page).putExtra("matchId", matchId));
        host.waitUntil(() -> ((ViewPager) screen.findViewById(R.id.match_detail_pager)).getAdapter() != null);
        return screen;
    }

    private static String text(Activity screen, int id) {
        // Reads a TextView's text as a String; the cast throws if the id belongs to another kind
        // of view.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void basketballShowsScoreDifferenceTotalAndPeriods() throws Exception {
        AppHost host = new AppHost();
        Activity screen = open(host, IssueActivity.class, 2001);
        // The default answer for match 2001 gives scores of 78 and 71. The difference is 78 - 71 =
        // 7 and the total is 78 + 71 = 149.
        assertEquals("78", text(screen, R.id.ndz));
        assertEquals("分差7", text(screen, R.id.ndc));
        assertEquals("总分149", text(screen, R.id.ndm));
        assertEquals("45-40", text(screen, R.id.nql));
        assertEquals("第3节 05:12", text(screen, R.id.nq6));
        ViewPager pager = screen.findViewById(R.id.match_detail_pager);
        // This basketball match gets seven tabs, with the analysis tab last at index 6.
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals("分析", pager.getAdapter().getPageTitle(6));
        // The tab content is drawn after the header, so the test waits until the period and both
        // scores show up among all drawn texts.
        assertTrue(host.waitUntil(() -> host.texts().containsAll(java.util.Arrays.asList("第3节", "总分", "78", "71"))));
    }

    @Test
    public void basketballPushesUpdateHalfScoreAndDifference() throws Exception {
        AppHost host = new AppHost();
        Activity screen = open(host, IssueActivity.class, 2001);
        // Each team's period scores add up to its half score: host 30 + 21 = 51 and guest 22 + 25
        // = 47, shown as 51-47.
        LiveEventBus.get("matchScoreBasketball_single", BasketballScore.class).post(new Gson().fromJson(
                "{matchId:2001,period1:{team1:30,team2:22},period2:{team1:21,team2:25}}", BasketballScore.class));
        // Lets the main looper deliver the posted event before the text is read.
        AppHost.idle();
        assertEquals("51-47", text(screen, R.id.nql));
        // The dispatch push carries new totals. The difference is host minus guest, 95 - 98 = -3,
        // and the total is 95 + 98 = 193.
        LiveEventBus.get("KEY_DISPATCH_MATCH_PUSH_EVENT", DispatchMatchBean.class).post(new Gson().fromJson(
                "{matchId:2001,sportId:2,matchStatus:2,matchStatusCode:14,timePlayed:100,hostTeamScore:95,guestTeamScore:98}", DispatchMatchBean.class));
        AppHost.idle();
        assertEquals("98", text(screen, R.id.nd3));
        assertEquals("分差-3", text(screen, R.id.ndc));
        assertEquals("总分193", text(screen, R.id.ndm));
    }

    @Test
    public void aMatchWithinADayCountsDownToKickOff() throws Exception {
        AppHost host = new AppHost();
        // Kick-off is one hour from now, which keeps the match within a day, so a countdown is
        // shown in place of a score.
        long start = System.currentTimeMillis() + 3_600_000L;
        AppHost.server().answer("/api/match/detail/2002", 200, "{\"code\":200,\"data\":{\"matchId\":2002,\"matchStatus\":1,"
                + "\"matchStatusCode\":0,\"matchTime\":" + start + ",\"leagueNick\":\"NBA\",\"hostTeamFullName\":\"湖人\"}}");
        Activity screen = open(host, IssueActivity.class, 2002);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.nqw).getVisibility());
        // The pattern accepts 00:59:50 to 00:59:59, because a few seconds pass between setting the
        // start time and reading the countdown.
        assertTrue(host.waitUntil(() -> text(screen, R.id.nq4).matches("00:59:5\\d")));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.ndv).getVisibility());
    }

    @Test
    public void aFailedLoadShowsTheServerMessage() throws Exception {
        AppHost host = new AppHost();
        // The HTTP status is 200, but the body's code of 404 makes the load fail, and its msg is
        // what the page must show.
        AppHost.server().answer("/api/match/detail/2003", 200, "{\"code\":404,\"msg\":\"比赛不存在\"}");
        host.start(new Intent(RuntimeEnvironment.getApplication(), IssueActivity.class).putExtra("matchId", 2003));
        assertTrue(host.waitUntil(() -> host.texts().contains("比赛不存在")));
    }

    @Test
    public void tennisCountsSetsWonAndFollowsServePushes() throws Exception {
        AppHost host = new AppHost();
        Activity screen = open(host, AccountPhotoActivity.class, 5001);
        assertEquals("第2盘", text(screen, R.id.nq6));
        assertTrue(host.waitUntil(() -> host.texts().contains("盘数")));
        // The sets content is drawn after the header, so the test waits for both its 盘数 heading
        // and its numbers.
        assertTrue(host.waitUntil(() -> host.texts().containsAll(java.util.Arrays.asList("6", "3", "1", "4", "0"))));
        // With side 2, nq5 turns visible and nqf invisible, and nqy takes guestGameScore, which is
        // 40.
        LiveEventBus.get("score_tennisball_single", TennisballScore.class).post(new Gson().fromJson(
                "{matchId:5001,hostTeamScore:1,guestTeamScore:0,hostGameScore:'30',guestGameScore:'40',side:2}", TennisballScore.class));
        AppHost.idle();
        assertEquals("40", text(screen, R.id.nqy));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.nq5).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.nqf).getVisibility());
    }

    @Test
    public void footballPageShowsItsTabsAndUnfollows() throws Exception {
        AppHost host = new AppHost();
        Activity screen = open(host, TeenagerActivity.class, 1001);
        // The football header shows the minute played followed by an apostrophe, here 66'.
        assertEquals("66'", text(screen, R.id.nq6));
        assertEquals(5, ((ViewPager) screen.findViewById(R.id.match_detail_pager)).getAdapter().getCount());
        // The default answer marks match 1001 as followed, so the click unfollows it.
        assertEquals("已关注", text(screen, R.id.match_detail_follow));
        screen.findViewById(R.id.match_detail_follow).performClick();
        assertTrue(host.waitUntil(() -> "+ 关注".equals(text(screen, R.id.match_detail_follow))));
        // Unfollowing is sent as a POST carrying follow=0.
        assertTrue(AppHost.server().requests().stream().anyMatch(r -> r.startsWith("POST /api/match/attention/follow") && r.contains("follow=0")));
    }

    @Test
    public void animationPlaysInThePlayerAndBackRestoresTheHeader() throws Exception {
        AppHost host = new AppHost();
        IssueActivity screen = (IssueActivity) open(host, IssueActivity.class, 2001);
        // nqv switches the header to the animation player: ndu goes, nqi shows, and the button
        // stays selected.
        screen.findViewById(R.id.nqv).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.ndu).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.nqi).getVisibility());
        assertTrue(screen.findViewById(R.id.nqv).isSelected());
        // The back press is handled by the screen and brings the header ndu back.
        screen.onBackPressed();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ndu).getVisibility());
    }

    @Test
    public void matchPagesOpenFromRouterIntentWithItsExtras() throws Exception {
        AppHost host = new AppHost();
        host.loadMenuConfig();
        // Sport 2 with the tab name 直播 opens IssueActivity on that tab, at index 3, whose content
        // shows the anchor 主播小北.
        RouterIntent.toMatchDetail(RuntimeEnvironment.getApplication(), 2001, 2, "直播");
        assertTrue(host.waitUntil(() -> host.top() instanceof IssueActivity && host.texts().contains("主播小北")));
        assertEquals(3, ((ViewPager) host.top().findViewById(R.id.match_detail_pager)).getCurrentItem());
        // Sport 102 goes to a translucent web page instead, and that page requests the detail for
        // match 9001.
        RouterIntent.toMatchDetail(host.top(), "9001", 102);
        assertTrue(host.waitUntil(() -> host.top() instanceof WebViewTranslucentActivity));
        assertTrue(host.waitUntil(() -> AppHost.server().requests().stream().anyMatch(r -> r.contains("detail?matchId=9001"))));
    }

    @Test
    public void aMatchFollowedOnItsPageIsStarredInItsSportsList() throws Exception {
        AppHost host = new AppHost();
        TransActivity main = ScoreHome.open(host);
        // The tennis list is then the one read as list 5.
        ScoreHome.select(host, main, "网球");
        // the tennis list's own answer draws its rows
        assertTrue(host.waitUntil(() -> ScoreHome.list(main, 5) != null && ScoreHome.texts(ScoreHome.list(main, 5).getRecyclerView()).contains("德约科维奇")));
        RecyclerView rows = ScoreHome.list(main, 5).getRecyclerView();
        int row = 0;
        // Steps down from the top until it reaches the first row whose text contains the player's
        // name.
        while (!ScoreHome.texts(rows.findViewHolderForAdapterPosition(row).itemView).contains("德约科维奇")) {
            row++;
        }
        View star = rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.n0u);
        assertFalse(star.isSelected());
        // The follow answer's data holds match 5001 with sport 5. It is set before the click so
        // that the follow sent from the detail page receives it.
        AppHost.server().answer("/api/match/attention/follow", 200, "{\"code\":200,\"msg\":\"ok\",\"data\":[{\"matchId\":5001,\"sportType\":5}]}");
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Clicking the row opens the tennis detail page, which shows the match as not yet
        // followed.
        assertTrue(host.waitUntil(() -> host.top() instanceof AccountPhotoActivity && "+ 关注".equals(text(host.top(), R.id.match_detail_follow))));
        host.top().findViewById(R.id.match_detail_follow).performClick();
        assertTrue(host.waitUntil(() -> "已关注".equals(text(host.top(), R.id.match_detail_follow))));
        // The POST carries the match id, follow=1 and a deviceId field.
        assertTrue(AppHost.server().requests().stream().anyMatch(r -> r.startsWith("POST /api/match/attention/follow")
                && r.contains("matchId=5001") && r.contains("follow=1") && r.contains("deviceId=")));
        host.top().finish();
        // A fixed copy of row is needed because the lambda below cannot capture row, which the
        // loop changed.
        int shown = row;
        // After the detail page closes, the star on match 5001's row in the list turns selected.
        assertTrue(host.waitUntil(() -> rows.findViewHolderForAdapterPosition(shown).itemView.findViewById(R.id.n0u).isSelected()));
    }
}
