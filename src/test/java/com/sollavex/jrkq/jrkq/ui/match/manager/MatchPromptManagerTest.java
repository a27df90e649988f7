/*
 * Checks the reminder for followed matches about to kick off. The mock attention list supplies
 * matches whose kick-off times are set relative to now. A login event posted on LiveEventBus
 * starts the check, and the reminder is found as a MatchPromptDialog attached to the activity's
 * decor view. The @After step clears the saved user so a login does not carry into the next test.
 */
package com.sollavex.jrkq.jrkq.ui.match.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.baselib.data.UserInfo;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.common.widget.dialog.MatchPromptDialog;
import com.sollavex.jrkq.jrkq.ui.home.ui.ScoreHome;
import com.sollavex.jrkq.jrkq.ui.home.ui.URegActivity;
import com.sollavex.jrkq1.app.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The kick-off reminder of followed matches: within 6 minutes of kick-off, once per match. */
@RunWith(RobolectricTestRunner.class)
public class MatchPromptManagerTest {

    private static String followed(long... kickoffsFromNow) {
        StringBuilder data = new StringBuilder();
        for (int i = 0; i < kickoffsFromNow.length; i++) {
            // Match i gets id 9000+i, teams 主队i and 客队i, and a kick-off of now plus its offset in
            // milliseconds. For example, 5 * 60_000 is five minutes ahead.
            data.append(i == 0 ? "" : ",").append(String.format("{\"matchId\":%d,\"sportType\":1,\"leagueName\":\"英超\",\"hostTeamName\":\"主队%d\","
                    + "\"guestTeamName\":\"客队%d\",\"status\":1,\"matchTime\":%d}", 9000 + i, i, i, System.currentTimeMillis() + kickoffsFromNow[i]));
        }
        return "{\"code\":200,\"msg\":\"ok\",\"data\":[" + data + "]}";
    }

    private static MatchPromptDialog prompt(Activity screen) {
        // Only direct children of the decor view are searched. The result is null when no reminder
        // is attached.
        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof MatchPromptDialog) {
                return (MatchPromptDialog) decor.getChildAt(i);
            }
        }
        return null;
    }

    @After
    public void logOut() {
        LoginManager.saveUserInfo(null);
    }

    @Test
    public void aFollowedMatchStartingWithinSixMinutesIsPromptedOnce() throws Exception {
        AppHost host = new AppHost();
        AppHost.server().answer("/api/match/attention/list", 200, followed(5 * 60_000, 10 * 60_000));
        Activity screen = host.start(new Intent(RuntimeEnvironment.getApplication(), URegActivity.class));
        UserInfo user = new Gson().fromJson("{\"uid\":7,\"nickName\":\"球迷\"}", UserInfo.class);
        LoginManager.saveUserInfo(user);
        // Obtaining the manager before the login event is posted makes sure the manager exists
        // when the event is sent.
        MatchPromptManager.getInstance();
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).post(user);
        assertTrue(host.waitUntil(() -> prompt(screen) != null));
        ScoreHome.settle(host, 300);
        // In the reminder's texts, index 1 names the five-minute match and index 2 is the 知道了
        // button. The ten-minute match must not appear at all.
        assertEquals(Collections.singletonList("知道了"), ScoreHome.texts(prompt(screen)).subList(2, 3));
        assertTrue(ScoreHome.texts(prompt(screen)).get(1).contains("主队0 VS 客队0"));
        assertTrue(ScoreHome.texts(prompt(screen)).stream().noneMatch(t -> t.contains("主队1")));

        prompt(screen).findViewById(com.sollavex.jrkq.baselib.R.id.match_prompt_close).performClick();
        assertNull(prompt(screen));
        // After closing, asking the manager to show pending matches again must not bring the same
        // match back.
        MatchPromptManager.getInstance().showPendingMatches();
        assertNull(prompt(screen));
    }

    @Test
    public void nothingIsPromptedForALoggedOutUser() throws Exception {
        AppHost host = new AppHost();
        AppHost.server().answer("/api/match/attention/list", 200, followed(60_000));
        Activity screen = host.start(new Intent(RuntimeEnvironment.getApplication(), URegActivity.class));
        // The login event carries an empty UserInfo and no user has been saved, so no reminder may
        // appear within one second.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).post(new UserInfo());
        ScoreHome.settle(host, 1000);
        assertNull(prompt(screen));
    }
}
