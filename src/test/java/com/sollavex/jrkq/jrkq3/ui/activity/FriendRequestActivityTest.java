/*
 * Exercises the league filter FriendRequestActivity for one matchType and date. open starts it
 * with matchType 104 and a date, then waits for the summary that starts with 已选 and reports
 * selected over total games. Tests tick rows, select all and clear all, confirm, then check the
 * set saved in MatchFilterManager and that reopening reads it back. The last test reaches the
 * screen from the score tab of TransActivity and checks that confirming narrows that tab's games.
 * Error and empty answers are set before the screen opens.
 */
package com.sollavex.jrkq.jrkq3.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollavex.jrkq.jrkq.data.MatchScheduleScoreBean;
import com.sollavex.jrkq.jrkq.ui.home.ui.ScoreHome;
import com.sollavex.jrkq.jrkq3.R;
import com.sollavex.jrkq.jrkq3.manager.MatchFilterManager;
import com.sollavex.jrkq1.app.AppHost;
import com.sollavex.jrkq1.app.ui.main.TransActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

/** The e-sports league filter of one game and date. */
@RunWith(RobolectricTestRunner.class)
public class FriendRequestActivityTest {

    private Activity open(AppHost host) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendRequestActivity.class)
                .putExtra("matchType", 104).putExtra("selectDate", "2024-05-01");
        Activity screen = host.start(intent);
        // The wait's result is not checked here; callers read the summary right after, which fails
        // if it never arrived.
        host.waitUntil(() -> host.texts().stream().anyMatch(t -> t.startsWith("已选")));
        return screen;
    }

    private static String summary(Activity screen) {
        return ((TextView) screen.findViewById(R.id.rox)).getText().toString();
    }

    @Test
    public void choosesLeaguesAndSavesTheChoice() throws Exception {
        AppHost host = new AppHost();
        Activity screen = open(host);
        // The first recorded request carries both extras as the matchType and date query
        // parameters.
        assertTrue(AppHost.server().requests().get(0).contains("matchType=104&date=2024-05-01"));
        // With the default answer, 10 of 12 games start selected. Tapping row 0 toggles its league
        // and leaves 4, so that league held 6 games.
        assertEquals("已选10/12场", summary(screen));
        RecyclerView list = screen.findViewById(R.id.roq);
        assertEquals(4, list.getAdapter().getItemCount());
        // the rows are drawn from the answer a frame after its summary
        assertTrue(host.waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("已选4/12场", summary(screen));

        // roh selects every league (12/12) and then disables itself. rov clears all (0/12), which
        // disables the confirm button roz.
        screen.findViewById(R.id.roh).performClick();
        assertEquals("已选12/12场", summary(screen));
        assertFalse(screen.findViewById(R.id.roh).isEnabled());
        screen.findViewById(R.id.rov).performClick();
        assertEquals("已选0/12场", summary(screen));
        assertFalse(screen.findViewById(R.id.roz).isEnabled());
        // idle lets pending updates finish before row 2 is tapped, making it the only selected
        // league.
        AppHost.idle();
        list.findViewHolderForAdapterPosition(2).itemView.performClick();

        screen.findViewById(R.id.roz).performClick();
        AppHost.idle();
        assertTrue(screen.isFinishing());
        // Only row 2's league id 13 is saved for this matchType and date. Reopening shows 2/12, so
        // that league holds two of the twelve games.
        assertEquals(new HashSet<>(Arrays.asList("13")), MatchFilterManager.getInstance().getFilters(104, "2024-05-01"));

        Activity again = open(host);
        assertEquals("已选2/12场", summary(again));
    }

    @Test
    public void showsTheServerErrorAndEmptyDays() throws Exception {
        AppHost host = new AppHost();
        AppHost.server().answer("/api/esport/match/filter", 200, "{\"code\":500,\"msg\":\"服务繁忙\"}");
        // Opened without selectDate; the non-200 code's msg is still shown.
        host.start(new Intent(RuntimeEnvironment.getApplication(), FriendRequestActivity.class).putExtra("matchType", 101));
        assertTrue(host.waitUntil(() -> host.texts().contains("服务繁忙")));

        AppHost.server().answer("/api/esport/match/filter", 200, "{\"code\":200,\"msg\":\"ok\",\"data\":[]}");
        open(host);
        // An empty data array shows the no-games text.
        assertTrue(host.waitUntil(() -> host.texts().contains("暂无比赛数据")));
    }

    @Test
    public void confirmingTheLeaguesLimitsTheGamesListOnTheScoreTab() throws Exception {
        AppHost host = new AppHost();
        // Two leagues, both selected: 21 with two games and 22 with one, so the screen opens at
        // 3/3.
        AppHost.server().answer("/api/esport/match/filter", 200, "{\"code\":200,\"msg\":\"ok\",\"data\":["
                + "{\"leagueId\":\"21\",\"leagueName\":\"IEM\",\"number\":2,\"selected\":true},"
                + "{\"leagueId\":\"22\",\"leagueName\":\"ESL Pro\",\"number\":1,\"selected\":true}]}");
        // The score tab opens on the e-sports section with three games, two in league 21 and one
        // in league 22.
        TransActivity main = ScoreHome.openOn(host, "电竞", 101,
                "{\"matchId\":10101,\"sportType\":101,\"leagueId\":21,\"leagueName\":\"IEM\",\"status\":2,\"hostTeamName\":\"NaVi\",\"guestTeamName\":\"FaZe\"}",
                "{\"matchId\":10102,\"sportType\":101,\"leagueId\":21,\"leagueName\":\"IEM\",\"status\":1,\"hostTeamName\":\"G2\",\"guestTeamName\":\"Vitality\"}",
                "{\"matchId\":10103,\"sportType\":101,\"leagueId\":22,\"leagueName\":\"ESL Pro\",\"status\":1,\"hostTeamName\":\"MOUZ\",\"guestTeamName\":\"Spirit\"}");
        assertEquals(3, ScoreHome.list(main, 101).getItems().size());
        main.findViewById(com.sollavex.jrkq.jrkq.R.id.o78).performClick();
        assertTrue(host.waitUntil(() -> host.top() instanceof FriendRequestActivity && summary(host.top()).equals("已选3/3场")));
        Activity screen = host.top();
        RecyclerView leagues = screen.findViewById(R.id.roq);
        assertTrue(host.waitUntil(() -> leagues.findViewHolderForAdapterPosition(1) != null));
        // Unticking row 1 and confirming takes the score tab from 3 games to 2. Every remaining
        // game is in league 21, so row 1 held league 22.
        leagues.findViewHolderForAdapterPosition(1).itemView.performClick();
        screen.findViewById(R.id.roz).performClick();
        assertTrue(host.waitUntil(() -> ScoreHome.list(main, 101).getItems().size() == 2));
        assertTrue(ScoreHome.list(main, 101).getItems().stream().allMatch(row -> ((MatchScheduleScoreBean) row).match.leagueId == 21));
    }
}
