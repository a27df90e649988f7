/*
 * Opens the team page for team 21 against the mock server and checks its header, its four-page
 * pager, the season dialog, the follow button and its failure cases. The seasons and the team
 * header arrive in separate answers. That is why open() waits for both the 主教练 text and the team
 * title before a test goes on. An answer overridden through AppHost.server() takes effect only if
 * it is set before the page starts.
 */
package com.sollavex.jrkq.jrkq.ui.r.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.sollavex.jrkq.baselib.data.UserInfo;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq1.app.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

/** The team page: header, the four tabs of the chosen season, season change, follow. */
@RunWith(RobolectricTestRunner.class)
public class BeautyFilterActivityTest {

    /**
     * Waiting only for the 主教练 text would let a test read the title before the header answer has
     * arrived.
     */
    private BeautyFilterActivity open(AppHost host) throws Exception {
        BeautyFilterActivity page = (BeautyFilterActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), BeautyFilterActivity.class)
                .putExtra("teamId", 21).putExtra("sportId", 2));
        host.waitUntil(() -> host.texts().contains("主教练"));
        // the team's header (and its follow state) is an answer of its own
        assertTrue(host.waitUntil(() -> "广东宏远".contentEquals(page.titleCnText.getText())));
        return page;
    }

    @Test
    public void showsTheTeamInItsDefaultSeasonAndChangesSeason() throws Exception {
        AppHost host = new AppHost();
        BeautyFilterActivity page = open(host);
        assertEquals("广东宏远", page.titleCnText.getText().toString());
        // The default season id is the comma-joined pair 302,303.
        assertEquals("302,303", page.getSeasonId());
        ViewPager pager = page.findViewById(R.id.os1);
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(host.waitUntil(() -> host.texts().contains("2023-2024") && host.texts().contains("场均得分")));

        page.seasonText.performClick();
        AppHost.idle();
        AlertDialog dialog = (AlertDialog) AppHost.dialog();
        // The dialog is fetched after idling the main looper, and its first item is picked. That
        // must request the schedule with seasonId=301 and relabel the page 2022-2023.
        dialog.getListView().performItemClick(null, 0, 0);
        assertTrue(host.waitUntil(() -> AppHost.server().requests().stream().anyMatch(r -> r.contains("/schedule") && r.contains("seasonId=301"))));
        assertEquals("2022-2023", page.seasonText.getText().toString());
        assertTrue(host.waitUntil(() -> host.texts().contains("2022-2023") && !host.texts().contains("2023-2024")));
    }

    @Test
    public void followNeedsLoginThenSwitchesAtOnce() throws Exception {
        AppHost host = new AppHost();
        BeautyFilterActivity page = open(host);
        page.followText.performClick();
        // With no saved user, the first tap leaves the label at 关注. After an empty user is saved,
        // the next tap flips the label and shows the toast at once, before the follow=1 POST
        // reaches the server.
        assertEquals("关注", page.followText.getText().toString());
        LoginManager.saveUserInfo(new Gson().fromJson("{}", UserInfo.class));
        page.followText.performClick();
        assertEquals("- 取消", page.followText.getText().toString());
        assertEquals("关注成功,您将会收到该球队的比赛推送", ShadowToast.getTextOfLatestToast());
        assertTrue(host.waitUntil(() -> AppHost.server().requests().stream().anyMatch(r -> r.startsWith("POST /api/match/lib/team/follow") && r.contains("follow=1"))));
    }

    @Test
    public void noSeasonsShowsTheEmptyPageAndAnErrorItsMessage() throws Exception {
        AppHost host = new AppHost();
        AppHost.server().answer("/api/match/lib/team/seasons", 200, "{\"code\":200,\"data\":[]}");
        BeautyFilterActivity page = (BeautyFilterActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), BeautyFilterActivity.class).putExtra("teamId", 21));
        // Waiting for two requests makes sure the seasons answer has been asked for before the
        // empty page is looked for.
        assertTrue(host.waitUntil(() -> AppHost.server().requests().size() >= 2));
        // the seasons' own answer: the empty page
        assertTrue(host.waitUntil(() -> host.texts().contains("暂无数据")));
        // With no seasons, the pager gets no adapter. The second start, answered with code 500,
        // must show that answer's msg text.
        assertEquals(null, ((ViewPager) page.findViewById(R.id.os1)).getAdapter());
        AppHost.server().answer("/api/match/lib/team/seasons", 200, "{\"code\":500,\"msg\":\"赛季加载失败\"}");
        host.start(new Intent(RuntimeEnvironment.getApplication(), BeautyFilterActivity.class).putExtra("teamId", 21));
        assertTrue(host.waitUntil(() -> host.texts().contains("赛季加载失败")));
    }

    @Test
    public void aFailedTeamHeaderStillShowsTheSeasons() throws Exception {
        // a crash in the header's observer reaches RxJava's error handler, which ends the app on a phone
        List<Throwable> crashes = new ArrayList<>();
        // Errors sent to RxJava's global handler are collected so the test can assert there were
        // none. The finally block resets the handler because it is global and would otherwise stay
        // in place for later tests.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            AppHost host = new AppHost();
            AppHost.server().answer("/api/match/lib/team/base", 200, "{\"code\":500,\"msg\":\"球队信息加载失败\"}");
            BeautyFilterActivity page = (BeautyFilterActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), BeautyFilterActivity.class)
                    .putExtra("teamId", 21).putExtra("sportId", 2));
            assertTrue(host.waitUntil(() -> host.texts().contains("主教练")
                    && AppHost.server().requests().stream().anyMatch(r -> r.startsWith("GET /api/match/lib/team/base"))));
            AppHost.idle();
            assertEquals(new ArrayList<Throwable>(), crashes);
            // A failed header leaves the title empty, while the seasons still load and set
            // 302,303.
            assertEquals("", page.titleCnText.getText().toString());
            assertEquals("302,303", page.getSeasonId());
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
    }
}
