/*
 * Binds match beans straight into the score row views, with no list, and checks the texts,
 * visibility, tags, alpha and activated state they set. Every bean comes from match(), which joins
 * fixed base fields (id, teams, kick-off) with the state fields a test passes. The same view or
 * holder is often bound again with another state. That checks that a reused row resets what the
 * earlier bind set. The @Before step starts URegActivity so the views have an activity context.
 */
package com.sollavex.jrkq.jrkq.ui.match.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.sollavex.jrkq.baselib.data.match.MatchScheduleListItemBean;
import com.sollavex.jrkq.common.utils.SpUtil;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.ui.home.ui.URegActivity;
import com.sollavex.jrkq.jrkq.ui.t.ui.basketball.BasketBallOdsManager;
import com.sollavex.jrkq1.app.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The score rows draw a match of each state from its bean. */
@RunWith(RobolectricTestRunner.class)
public class ScoreWidgetsTest {
    private AppHost host;
    private Activity screen;

    private static MatchScheduleListItemBean match(String json) {
        // The fields are joined by plain concatenation, so the argument must be comma-separated
        // JSON members with no leading comma. Tests that pass sportType 2 expect it to take the
        // place of the base value 1.
        return new Gson().fromJson("{\"matchId\":1,\"sportType\":1,\"hostTeamName\":\"曼联\",\"guestTeamName\":\"切尔西\",\"matchTime\":1907650800000," + json + "}",
                MatchScheduleListItemBean.class);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Before
    public void open() throws Exception {
        host = new AppHost();
        screen = host.start(new Intent(RuntimeEnvironment.getApplication(), URegActivity.class));
    }

    @Test
    public void aFootballRowShowsEachStatesScoreAndClock() {
        ScoreFootHadStartItemView row = new ScoreFootHadStartItemView(screen);
        ScoreFootTopView top = new ScoreFootTopView(screen);
        // This is a live match: statusCode 20 and 3900 seconds played, which the top view shows as
        // 66'. The half score 1-0, corners 5-3 and one host red card make the row's secondary
        // texts.
        MatchScheduleListItemBean live = match("\"status\":2,\"statusCode\":20,\"timePlayed\":3900,\"hostTeamScore\":2,\"guestTeamScore\":1,"
                + "\"hostHalfScore\":\"1\",\"guestHalfScore\":\"0\",\"penalty\":{\"hostCorner\":5,\"guestCorner\":3,\"hostRed\":1}");
        row.bindData(live, new BaseViewHolder(row), 1, 1);
        top.bind(live, new BaseViewHolder(top), 0, -1, false, 1);
        assertEquals("2", text(row, R.id.oai));
        assertEquals("-", text(row, R.id.oaa));
        assertEquals("半1-0 角5-3", text(row, R.id.ndy));
        assertEquals("红 1-0", text(row, R.id.oj2));
        assertEquals("66'", text(top, R.id.nix));
        assertEquals(View.VISIBLE, top.findViewById(R.id.nq8).getVisibility());

        // Rebinding the same views to a finished match must switch the clock to 完场 and hide nq8,
        // which the live bind made visible.
        MatchScheduleListItemBean finished = match("\"status\":3,\"statusCode\":100,\"hostTeamScore\":0,\"guestTeamScore\":1");
        row.bindData(finished, new BaseViewHolder(row), 1, 1);
        top.bind(finished, new BaseViewHolder(top), 0, -1, false, 1);
        assertEquals("0", text(row, R.id.oai));
        assertEquals("完场", text(top, R.id.nix));
        assertEquals(View.GONE, top.findViewById(R.id.nq8).getVisibility());

        // A postponed match whose bean has no score fields shows VS and an empty host score.
        MatchScheduleListItemBean postponed = match("\"status\":4,\"statusCode\":40");
        row.bindData(postponed, new BaseViewHolder(row), 1, 1);
        assertEquals("VS", text(row, R.id.oaa));
        assertEquals("", text(row, R.id.oai));

        ScoreFootNotStartView waiting = new ScoreFootNotStartView(screen);
        // A hot value of 10500 is shown capped as 9999+.
        waiting.bindData(match("\"status\":1,\"hostTeamRank\":\"3\",\"hotValue\":10500"), new BaseViewHolder(waiting), 1, 2);
        assertEquals("VS", text(waiting, R.id.oaa));
        assertEquals("9999+", text(waiting, R.id.n0e));
    }

    @Test
    public void aBasketballRowShowsItsQuartersAndTheScoreGap() {
        ScoreBasketHadStartView row = new ScoreBasketHadStartView(screen);
        // The row's main score is 88, taken from Current rather than hostTeamScore 80. The gap is
        // 88 - 82 = 6 and the total is 88 + 82 = 170. The two 30s are the first quarter's host
        // score and the second quarter's guest score.
        MatchScheduleListItemBean live = match("\"sportType\":2,\"status\":2,\"statusCode\":13,\"hostTeamScore\":80,\"guestTeamScore\":82,"
                + "\"period\":{\"Period1\":{\"team1\":30,\"team2\":25},\"Period2\":{\"team1\":28,\"team2\":30},\"Current\":{\"team1\":88,\"team2\":82}}");
        row.bind(live, new BaseViewHolder(row), 1, 1, new BasketBallOdsManager());
        assertEquals("88", text(row, R.id.ot2));
        assertEquals("分差6", text(row, R.id.ndc));
        assertEquals("总分170", text(row, R.id.ndm));
        assertEquals("30", text(row, R.id.ot3));
        assertEquals("30", text(row, R.id.oal));

        ScoreBasketTopView top = new ScoreBasketTopView(screen);
        top.bind(live, new BaseViewHolder(top), 1, false, 1);
        assertEquals("第3节", text(top, R.id.ndy));
    }

    @Test
    public void aRowReusedForAFinishedMatchNoLongerMarksItsAnchorLive() throws Exception {
        host.loadMenuConfig();
        ScoreFootTopView top = new ScoreFootTopView(screen);
        top.bind(match("\"status\":2,\"statusCode\":20,\"hasAnchor\":1,\"anchorImg\":\"a.png\""), new BaseViewHolder(top), 0, -1, false, 1);
        assertTrue(top.findViewById(R.id.oj8).isActivated());
        // Rebinding the view to a finished match with the same anchor fields must clear oj8's
        // activated state, so a reused row keeps no live mark.
        top.bind(match("\"status\":3,\"statusCode\":100,\"hasAnchor\":1,\"anchorImg\":\"a.png\""), new BaseViewHolder(top), 0, -1, false, 1);
        assertFalse(top.findViewById(R.id.oj8).isActivated());
    }

    @Test
    public void aBasketballRowWithOpenOddsOnTheAllTabStillShowsEachMatchsScore() {
        ScoreBasketHadStartView row = new ScoreBasketHadStartView(screen);
        BaseViewHolder holder = new BaseViewHolder(row);
        // Both matches carry an active odds entry and are bound with 0 as the fourth argument. The
        // row must still show the match scores, and o4g stays empty.
        String odds = ",\"ods\":{\"121\":{\"ovalue\":\"-3.5\",\"active\":\"1\"}}";
        row.bind(match("\"sportType\":2,\"status\":2,\"statusCode\":13,\"hostTeamScore\":80,\"guestTeamScore\":82,\"period\":{\"Period1\":{\"team1\":30,\"team2\":25}}" + odds), holder, 1, 0, new BasketBallOdsManager());
        assertEquals("80", text(row, R.id.ot2));
        assertEquals("30", text(row, R.id.ot3));
        assertEquals("", text(row, R.id.o4g));
        // Rebinding the same holder must replace 80 and 30 with 61 and 21, so nothing from the
        // earlier match survives.
        row.bind(match("\"sportType\":2,\"status\":2,\"statusCode\":13,\"hostTeamScore\":61,\"guestTeamScore\":58,\"period\":{\"Period1\":{\"team1\":21,\"team2\":19}}" + odds), holder, 1, 0, new BasketBallOdsManager());
        assertEquals("61", text(row, R.id.ot2));
        assertEquals("21", text(row, R.id.ot3));
    }

    @Test
    public void aFootballMatchPushedAgainWithItsScoreUnchangedNeitherFlashesNorBlinks() {
        SpUtil.putInt("f_layout_mode", 1);
        ScoreFootHadStartItemView row = new ScoreFootHadStartItemView(screen);
        BaseViewHolder holder = new BaseViewHolder(row);
        String live = "\"status\":2,\"statusCode\":20,\"hostTeamScore\":2,\"guestTeamScore\":1,\"penalty\":{\"hostRed\":1}";
        row.bindData(match(live), holder, 1, 1);
        MatchScheduleListItemBean pushed = match(live);
        pushed.isScorePush = true;
        // This push repeats the same 2-1 score and red card, so neither ni2 nor nd1 is tagged and
        // oji keeps full alpha. The 3-1 push below tags only ni2, because the red cards are
        // unchanged.
        row.bindData(pushed, holder, 1, 1);
        assertNull(row.findViewById(R.id.ni2).getTag());
        assertNull(row.findViewById(R.id.nd1).getTag());
        assertEquals(1f, row.findViewById(R.id.oji).getAlpha(), 0f);

        MatchScheduleListItemBean goal = match("\"status\":2,\"statusCode\":20,\"hostTeamScore\":3,\"guestTeamScore\":1,\"penalty\":{\"hostRed\":1}");
        goal.isScorePush = true;
        row.bindData(goal, holder, 1, 1);
        assertNotNull(row.findViewById(R.id.ni2).getTag());
        assertNull(row.findViewById(R.id.nd1).getTag());
    }

    @Test
    public void aBasketballRowBoundTwiceClearsItsOddsOnceWhenItLeavesTheScreen() throws Exception {
        host.loadMenuConfig();
        // A one-element array lets the anonymous subclass count clear calls, since a captured
        // local must stay effectively final.
        int[] cleared = {0};
        BasketBallOdsManager manager = new BasketBallOdsManager() {
            @Override
            public void clear(TextView view) {
                cleared[0]++;
            }
        };
        MatchScheduleListItemBean live = match("\"sportType\":2,\"status\":2,\"statusCode\":13");
        ViewGroup content = screen.findViewById(android.R.id.content);
        // Each of the two row types is bound twice, then attached and detached once. Four calls in
        // total means two per row type.
        for (ScoreBasketHostStartView row : new ScoreBasketHostStartView[]{new ScoreBasketHadStartView(screen), new ScoreBasketNotStartView(screen)}) {
            row.bind(live, new BaseViewHolder(row), 1, 1, manager);
            row.bind(live, new BaseViewHolder(row), 1, 1, manager);
            content.addView(row);
            content.removeView(row);
        }
        assertEquals(4, cleared[0]);
    }
}
