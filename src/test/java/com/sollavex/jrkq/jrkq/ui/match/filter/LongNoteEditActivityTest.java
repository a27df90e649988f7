/*
 * Drives the match filter screen from the score home under Robolectric. Each test opens the main
 * screen through ScoreHome, taps the filter entry to start LongNoteEditActivity and changes a
 * selection there. It then checks the 已选x/y场 counter and, once the screen is confirmed, the shown
 * score list. The counter is the shared signal: openFilter waits for it to begin with 已选, and
 * later waits compare it with exact values. Any server answer set through AppHost.server() must be
 * registered before the screen that asks for it is opened.
 */
package com.sollavex.jrkq.jrkq.ui.match.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.data.MatchScheduleScoreBean;
import com.sollavex.jrkq.jrkq.ui.home.ui.ScoreHome;
import com.sollavex.jrkq1.app.AppHost;
import com.sollavex.jrkq1.app.ui.main.TransActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** The filter screen of the football lists: its pages, their selection and the filtered list. */
@RunWith(RobolectricTestRunner.class)
public class LongNoteEditActivityTest {

    /**
     * The counter reads like 已选4/4场, selected matches over total. The tests poll it because it
     * changes after loads and clicks.
     */
    private static String counts(Activity filter) {
        return ((TextView) filter.findViewById(R.id.nh0)).getText().toString();
    }

    private Activity openFilter(AppHost host, TransActivity main) throws Exception {
        // The wait needs both the filter activity on top and a filled counter, so callers can
        // compare the counter text as soon as this returns.
        main.findViewById(R.id.o78).performClick();
        assertTrue(host.waitUntil(() -> host.top() instanceof LongNoteEditActivity && counts(host.top()).startsWith("已选")));
        return host.top();
    }

    private TransActivity footballFirst(AppHost host) throws Exception {
        // An empty cup list keeps cup tabs out of the score home. The wait then requires the
        // football list, sport type 1, to be resumed with exactly four rows, which the filter
        // counts below start from.
        AppHost.server().answer("/api/match/worldcup/list", 200, "{\"code\":200,\"msg\":\"ok\",\"data\":[]}");
        TransActivity main = ScoreHome.open(host);
        assertTrue(host.waitUntil(() -> ScoreHome.list(main, 1) != null && ScoreHome.list(main, 1).getItems().size() == 4));
        return main;
    }

    @Test
    public void choosingCountriesLimitsTheFootballList() throws Exception {
        AppHost host = new AppHost();
        TransActivity main = footballFirst(host);
        Activity filter = openFilter(host, main);
        // The page titles must be these four in this order. That puts the country page at index 3,
        // which the next line selects without animation.
        assertEquals(Arrays.asList("赛事", "让球", "大小球", "国家/地区"), ScoreHome.texts(filter.findViewById(R.id.o7)));
        ((ViewPager) filter.findViewById(R.id.n3)).setCurrentItem(3, false);
        // On the country page the counter is out of five matches, one more than the four list
        // rows, and all of them start selected.
        assertTrue(host.waitUntil(() -> counts(filter).equals("已选5/5场")));
        RecyclerView countries = filter.findViewById(R.id.zc);
        // A RecyclerView row gets its view holder only after layout, so the first country row is
        // waited for before its options are read.
        assertTrue(host.waitUntil(() -> countries.findViewHolderForAdapterPosition(0) != null));
        ViewGroup england = (ViewGroup) ((ViewGroup) countries.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.filter_group_options)).getChildAt(0);
        // Tapping the first option of the first country group drops the counter from 5 to 3, so
        // two matches belonged to it.
        england.getChildAt(0).performClick();
        assertTrue(host.waitUntil(() -> counts(filter).equals("已选3/5场")));
        // Confirming finishes the filter screen at once. The list then narrows from four rows to
        // three, and none of the remaining rows may be in league 82.
        filter.findViewById(R.id.nh7).performClick();
        assertTrue(filter.isFinishing());
        assertTrue(host.waitUntil(() -> ScoreHome.list(main, 1).getItems().size() == 3));
        assertTrue(ScoreHome.list(main, 1).getItems().stream().noneMatch(row -> ((MatchScheduleScoreBean) row).match.leagueId == 82));
    }

    @Test
    public void theFilterOfAListTabAsksForTheLeaguesOfThatTabsStatus() throws Exception {
        AppHost host = new AppHost();
        TransActivity main = footballFirst(host);
        // Switching to the 进行中 list tab before opening the filter must make every filter request
        // carry status=going.
        ScoreHome.selectList(host, main, "进行中");
        openFilter(host, main);
        // The non-empty check keeps allMatch from passing on no requests at all. The assertion
        // message prints the requests if one lacks the status.
        List<String> asked = AppHost.server().requests().stream().filter(r -> r.startsWith("GET /api/match/filter/")).collect(Collectors.toList());
        assertFalse(asked.isEmpty());
        assertTrue(asked.toString(), asked.stream().allMatch(r -> r.contains("status=going")));
    }

    @Test
    public void selectAllAndInvertSetTheLeaguePagesSelection() throws Exception {
        AppHost host = new AppHost();
        Activity filter = openFilter(host, footballFirst(host));
        assertTrue(host.waitUntil(() -> counts(filter).equals("已选4/4场")));
        // These two buttons act on the whole league selection. One clears it to 0/4 and disables
        // confirm; the other restores 4/4 and re-enables confirm. Neither change is waited for, so
        // each must take effect within its click.
        filter.findViewById(R.id.nh1).performClick();
        assertEquals("已选0/4场", counts(filter));
        assertFalse(filter.findViewById(R.id.nh7).isEnabled());
        filter.findViewById(R.id.nom).performClick();
        assertEquals("已选4/4场", counts(filter));
        assertTrue(filter.findViewById(R.id.nh7).isEnabled());
    }

    @Test
    public void confirmingTheBasketballLeaguesLimitsTheBasketballList() throws Exception {
        AppHost host = new AppHost();
        // The league answer gives NBL 2 matches and KBL 1, which matches the three basketball
        // matches scheduled below, so the counter starts at 已选3/3场.
        AppHost.server().answer("/api/match/filter/league", 200, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"countryLetter\":["
                + "{\"letter\":\"N\",\"items\":[{\"id\":\"7\",\"name\":\"NBL\",\"count\":2,\"leagueIds\":[\"7\"]}]},"
                + "{\"letter\":\"K\",\"items\":[{\"id\":\"9\",\"name\":\"KBL\",\"count\":1,\"leagueIds\":[\"9\"]}]}]}}");
        TransActivity main = ScoreHome.openOn(host, "篮球", 2,
                "{\"matchId\":2201,\"sportType\":2,\"leagueId\":7,\"leagueName\":\"NBL\",\"status\":2,\"hostTeamName\":\"悉尼国王\",\"guestTeamName\":\"珀斯野猫\"}",
                "{\"matchId\":2202,\"sportType\":2,\"leagueId\":7,\"leagueName\":\"NBL\",\"status\":1,\"hostTeamName\":\"墨尔本联\",\"guestTeamName\":\"凯恩斯大班\"}",
                "{\"matchId\":2203,\"sportType\":2,\"leagueId\":9,\"leagueName\":\"KBL\",\"status\":2,\"hostTeamName\":\"首尔SK\",\"guestTeamName\":\"水原KT\"}");
        assertEquals(3, ScoreHome.list(main, 2).getItems().size());
        Activity filter = openFilter(host, main);
        assertTrue(host.waitUntil(() -> counts(filter).equals("已选3/3场")));
        // The KBL option is found anywhere in the filter window by its shown label, name plus
        // count. Tapping it removes its one match, so 3/3 becomes 2/3 and only the two league 7
        // rows survive confirming.
        ScoreHome.withText(filter.getWindow().getDecorView(), "KBL 1场").performClick();
        assertTrue(host.waitUntil(() -> counts(filter).equals("已选2/3场")));
        filter.findViewById(R.id.nh7).performClick();
        assertTrue(host.waitUntil(() -> ScoreHome.list(main, 2).getItems().size() == 2));
        assertTrue(ScoreHome.list(main, 2).getItems().stream().allMatch(row -> ((MatchScheduleScoreBean) row).match.leagueId == 7));
    }

    @Test
    public void aSportWithoutFilterPagesClosesTheFilterScreen() throws Exception {
        AppHost host = new AppHost();
        String config = new String(Files.readAllBytes(Paths.get("src/test/resources/server/api/menu/config.json")), StandardCharsets.UTF_8);
        // The menu config file is served with the basketball filter flag turned from 1 to 0. The
        // replace changes nothing unless the file holds exactly that text.
        AppHost.server().answer("/api/menu/config", 200,
                config.replace("\"basketball_event_filter_enabled\":1", "\"basketball_event_filter_enabled\":0"));
        TransActivity main = ScoreHome.openOn(host, "篮球", 2,
                "{\"matchId\":2201,\"sportType\":2,\"leagueId\":7,\"leagueName\":\"NBL\",\"status\":2,\"hostTeamName\":\"悉尼国王\",\"guestTeamName\":\"珀斯野猫\"}");
        main.findViewById(R.id.o78).performClick();
        // The filter activity is still started, as the peeked intent shows. The test then waits
        // for the main screen to be back on top, so the filter screen must close itself for a
        // sport without filter pages.
        assertEquals(LongNoteEditActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getComponent().getClassName());
        assertTrue(host.waitUntil(() -> host.top() == main));
    }
}
