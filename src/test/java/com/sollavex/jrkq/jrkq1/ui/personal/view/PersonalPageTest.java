/*
 * Robolectric tests that open EditSelectSchoolActivity for user 1024 while uid 77 is logged in,
 * and check the page against the AppHost server. Each test builds an AppHost and sets any
 * non-default answers through the static AppHost.server() before calling open. It then drives the
 * page with clicks and polls with waitUntil until the expected texts, activity or recorded request
 * appears. Requests are recorded as method, path and query, with a POST's form body after a space.
 */
package com.sollavex.jrkq.jrkq1.ui.personal.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sollavex.jrkq.baselib.data.UserInfo;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq1.data.MaterialDetailParams;
import com.sollavex.jrkq.jrkq2.view.ui.activity.SelectActivity;
import com.sollavex.jrkq.main.liveroom.activity.RFixDebugActivity;
import com.sollavex.jrkq1.app.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** A user's home page: profile, their published and collected news, their zones, following them. */
@RunWith(RobolectricTestRunner.class)
public class PersonalPageTest {

    /**
     * Saves a logged-in user and loads the menu config before the activity starts. The userId
     * extra goes in as the String "1024", and the tests find it again as userId=1024 in queries
     * and bodies.
     */
    private EditSelectSchoolActivity open(AppHost host) throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":77}", UserInfo.class));
        host.loadMenuConfig();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditSelectSchoolActivity.class).putExtra("userId", "1024");
        return (EditSelectSchoolActivity) host.start(intent);
    }

    @Test
    public void showsTheProfileAndThePublishedAndCollectedNews() throws Exception {
        AppHost host = new AppHost();
        open(host);
        // The first tab's list, the user's published news, loads without any tap.
        assertTrue(host.waitUntil(() -> host.texts().contains("英超第30轮前瞻：曼城主场迎战阿森纳")));
        assertTrue(host.waitUntil(() -> host.texts().containsAll(Arrays.asList("足球老张", "十年足球分析，专注英超与欧冠。", "粉丝 1280", "关注 56", "资讯", "社区"))));
        ViewGroup tabs = host.top().findViewById(R.id.info_zone_tabs);
        // Child 1 is the second tab, and clicking it must fetch page 1 of this user's collections.
        tabs.getChildAt(1).performClick();
        assertTrue(host.waitUntil(() -> host.texts().contains("西甲：巴萨客场取胜")));
        assertTrue(AppHost.server().requests().contains("GET /api/info/news/collections?page=1&userId=1024"));
    }

    /** Taps the row that shows this text. */
    private static void tapRow(View view, String text) {
        // The text must match exactly, and the search goes on after a hit, so every TextView with
        // this text gets its row clicked.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            // Climbs from the TextView, itself included, to the nearest clickable ancestor, so the
            // click reaches the row's listener rather than the label.
            while (!view.isClickable()) {
                view = (View) view.getParent();
            }
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tapRow(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    @Test
    public void theZonesListTheUsersPostsVideosSchemesAndRoom() throws Exception {
        AppHost host = new AppHost();
        EditSelectSchoolActivity page = open(host);
        assertTrue(host.waitUntil(() -> host.texts().containsAll(Arrays.asList("周末阿森纳客场，大家看好几个球？",
                "战术板：阿森纳的高位逼抢", "欧冠八强首回合前瞻", "老张带你看英超", "直播中"))));
        // The zones come from four separate calls, and the room call is keyed by anchorId 501
        // rather than by the userId.
        assertTrue(AppHost.server().requests().containsAll(Arrays.asList("GET /api/community/post/user?userId=1024",
                "GET /api/info/video/user?page=1&userId=1024", "GET /api/material/user?userId=1024", "GET /api/live/anchor/info?anchorId=501")));
        tapRow(page.getWindow().getDecorView(), "欧冠八强首回合前瞻");
        assertTrue(host.waitUntil(() -> host.top() instanceof SelectActivity));
        // The scheme row opens its detail with the scheme's id, 5402, in a MaterialDetailParams
        // extra.
        assertEquals("5402", ((MaterialDetailParams) host.top().getIntent().getSerializableExtra("params")).getId());
        // Closes the detail, so the next wait passes only once the room's activity is on top.
        host.top().finish();
        tapRow(page.getWindow().getDecorView(), "老张带你看英超");
        assertTrue(host.waitUntil(() -> host.top() instanceof RFixDebugActivity && host.texts().contains("老张带你看英超")));
    }

    @Test
    public void followsAndAfterConfirmingUnfollows() throws Exception {
        AppHost host = new AppHost();
        EditSelectSchoolActivity page = open(host);
        // the zone answer (its tabs) is in before the test changes it
        assertTrue(host.waitUntil(() -> host.texts().contains("社区")));
        View follow = page.findViewById(R.id.nwl);
        // a follow reloads the zone info, which then tells the new state
        AppHost.server().answer("/api/zone/personal/zone", 200, "{\"code\":200,\"data\":{\"nickname\":\"足球老张\",\"attention\":true}}");
        follow.performClick();
        // Needs a second personal/zone request as well as the selected state. The first request
        // came from opening the page and the second is the reload after following.
        assertTrue(host.waitUntil(() -> follow.isSelected() && AppHost.server().requests().stream().filter(r -> r.contains("personal/zone")).count() >= 2));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.server().requests().contains("POST /api/zone/attention attention=1&userId=1024"));

        // The answer is swapped before the second click, so the reload after unfollowing reports
        // attention false.
        AppHost.server().answer("/api/zone/personal/zone", 200, "{\"code\":200,\"data\":{\"nickname\":\"足球老张\",\"attention\":false}}");
        follow.performClick();
        // The unfollow waits for confirmation, so right after the click the button is still
        // selected.
        assertTrue(follow.isSelected());
        AppHost.dialog().findViewById(com.sollavex.jrkq.baselib.R.id.common_dialog_sure).performClick();
        assertTrue(host.waitUntil(() -> !follow.isSelected()));
        assertTrue(AppHost.server().requests().contains("POST /api/zone/attention attention=0&userId=1024"));
    }

    @Test
    public void theUserCanBeBlockedBeforeTheProfileHasLoaded() throws Exception {
        AppHost host = new AppHost();
        // This must be set before open so that the page's first profile load gets the failure.
        AppHost.server().answer("/api/zone/personal/info", 500, "{}");
        EditSelectSchoolActivity page = open(host);
        // Once the error text shows, the title bar's right view opens a popup, and its child 1
        // leads to a confirmation dialog.
        assertTrue(host.waitUntil(() -> host.texts().contains("网络异常，请稍后重试")));
        ((CommonTitleBar) page.findViewById(R.id.ns)).getRightCustomView().performClick();
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(1).performClick();
        AppHost.dialog().findViewById(com.sollavex.jrkq.baselib.R.id.common_dialog_sure).performClick();
        // The block uses only the userId from the intent, so it goes out although the profile
        // never loaded. fields takes the request prefix, trailing space included.
        assertTrue(host.waitUntil(() -> AppHost.server().requests().stream().anyMatch(r -> r.startsWith("POST /api/community/user/block"))));
        assertEquals("1024", AppHost.server().fields("POST /api/community/user/block ").get("userId"));
    }

    @Test
    public void aFailedProfileShowsTheErrorPage() throws Exception {
        AppHost host = new AppHost();
        AppHost.server().answer("/api/zone/personal/info", 500, "{}");
        open(host);
        assertTrue(host.waitUntil(() -> host.texts().contains("网络异常，请稍后重试")));
        // A failed profile stops the page there, and the user's news list is never requested.
        assertFalse(AppHost.server().requests().stream().anyMatch(r -> r.contains("/api/info/news/user")));
    }
}
