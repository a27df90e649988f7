/*
 * Drives the whole app under Robolectric with native graphics, through AppHost: launching, waiting
 * on a condition, reading the top activity and the texts on screen, and scripting the fake
 * server's answers. start is the shared way in: it accepts the consent dialog when one shows and
 * returns the main TransActivity. Two tests start a second time on the same host to check what the
 * first start left stored. football, openFootball and text find the football league page and its
 * 足球 tab by walking the fragment managers and the view tree.
 */
package com.sollavex.jrkq1.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.sollavex.jrkq.baselib.data.UserInfo;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.common.utils.SpUtil;
import com.sollavex.jrkq.jrkq.ui.t.ui.football.MatchTopFootballLeagueFragment2;
import com.sollavex.jrkq.manager.ChannelInfoManager;
import com.sollavex.jrkq.user.ui.account.Account;
import com.sollavex.jrkq.user.ui.account.activity.VideoPickerActivity;
import com.sollavex.jrkq1.R;
import com.sollavex.jrkq1.app.AppHost;
import com.sollavex.jrkq1.app.ui.main.TransActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;

/** The splash: what it loads at start for the next screens and the next start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashActivityTest {
    /** A 2x2 PNG. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR4nGP4z8AARAwQCgAf7gP9i18U1AAAAABJRU5ErkJggg==");

    /** Starts the app as a user does: the launcher, then (first start) the consent; until the main screen shows. */
    private static TransActivity start(AppHost host) throws Exception {
        host.launch();
        // Either outcome ends the wait, because a start where no consent dialog shows goes
        // straight to the main screen.
        assertTrue(host.waitUntil(() -> AppHost.dialog() != null || host.top() instanceof TransActivity));
        Dialog consent = AppHost.dialog();
        if (consent != null) {
            consent.findViewById(R.id.r7).performClick();
            consent.findViewById(R.id.r4).performClick();
        }
        // The consent taps only start the move to the main screen, so the test waits for it again
        // before the cast below.
        assertTrue(host.waitUntil(() -> host.top() instanceof TransActivity));
        return (TransActivity) host.top();
    }

    @Test
    public void theNextStartShowsTheDownloadedLaunchImagePastOneThatFailed() throws Exception {
        AppHost host = new AppHost();
        // Only the opening of one launch-image object: status 1, file type 1, a date range around
        // the present, and a url that begins with the fake server's address. The file name and the
        // closing quote and brace are added at the next line, so active + "launch.png\"}" points
        // that entry at /launch.png.
        String active = "{\"status\":1,\"fileType\":1,\"startDate\":\"2020-01-01 00:00:00\",\"endDate\":\"2099-12-31 23:59:59\",\"url\":\"" + AppHost.server().url();
        // The list puts the failing image first, so the stored list must get past that entry to
        // reach the good one.
        AppHost.server().answer("/api/app/launch/images", 200, "{\"code\":200,\"data\":[" + active + "gone.png\"}," + active + "launch.png\"}]}");
        // The first image answers 404, so its download fails and gives no local file.
        AppHost.server().answer("/gone.png", 404, "");
        AppHost.server().answer("/launch.png", 200, PNG);
        start(host);
        // Waits until the stored launch-image list mentions a localPath. The test reads that as
        // the sign that a download was recorded for the next start.
        assertTrue(host.waitUntil(() -> SpUtil.getString("SP_LAUNCH_IMG_LIST").contains("localPath")));

        // Launches again on the same host without a new AppHost, so the stored list from the first
        // start is still there.
        Activity splash = host.launch();
        ImageView image = splash.findViewById(R.id.splash_image);
        assertTrue(host.waitUntil(() -> image.getDrawable() != null));
        // Width 2 matches the 2x2 PNG the server gave for /launch.png, so the image shown is the
        // downloaded one.
        assertEquals(2, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void aFreshStartOpensTheRechargeEntryAndTheWalletsSecondPageWhenTheServerSaysSo() throws Exception {
        // a fresh app knows the channel closed (an earlier test's start may have left it open)
        Account.closeChannel();
        // The channel is closed just above, so only the start below can open it.
        AppHost host = new AppHost();
        // Stores a logged-in user before the start, so the app starts with uid 1001 and its token.
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":1001,\"nickName\":\"球迷小王\",\"token\":\"tk-1001\"}", UserInfo.class));
        TransActivity main = start(host);
        // Waits for the channel to be reported open before opening the tab that depends on it.
        assertTrue(host.waitUntil(() -> ChannelInfoManager.INSTANCE.isChannelOpen()));
        ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(3).performClick();
        // Lets the tapped tab's page finish building before its views are looked up.
        AppHost.idle();
        // The view id comes from the user module's R, not the app's R.
        View recharge = main.findViewById(com.sollavex.jrkq.user.R.id.gfl);
        // The recharge entry must already be visible, not just present, before it is tapped.
        assertEquals(View.VISIBLE, recharge.getVisibility());
        recharge.performClick();
        // The tap opens a new activity asynchronously, hence the wait on the top activity.
        assertTrue(host.waitUntil(() -> host.top() instanceof VideoPickerActivity));
        assertEquals(View.VISIBLE, host.top().findViewById(com.sollavex.jrkq.user.R.id.o3o).getVisibility());
    }

    @Test
    public void aFirstStartWithTheGuideEnabledShowsTheLeagueTabGuideOnce() throws Exception {
        AppHost host = new AppHost();
        // Reads the menu-config fixture from a path relative to the test's working directory.
        String config = new String(Files.readAllBytes(Paths.get("src/test/resources/server/api/menu/config.json")), StandardCharsets.UTF_8);
        // The replace matches only the exact text "guide":0 with no spaces. If the fixture spells
        // it another way, the answer is unchanged and the guide check below fails.
        AppHost.server().answer("/api/menu/config", 200, config.replace("\"guide\":0", "\"guide\":1"));
        openFootball(host, start(host));
        // The first start must show the guide text over the league tags.
        assertTrue(host.waitUntil(() -> host.texts().contains("点击标签切换联赛")));

        // Starts again on the same host, so anything stored during the first start carries over.
        TransActivity again = start(host);
        openFootball(host, again);
        // Waits until the football page is resumed, so its chance to show the guide has come.
        assertTrue(host.waitUntil(() -> football(again).isResumed()));
        // Runs pending main-thread work first. A guide that was posted would then be on screen
        // before the check below that it is absent.
        AppHost.idle();
        assertFalse(host.texts().contains("点击标签切换联赛"));
    }

    /** The score tab's football page (its league tags and the guide over them). */
    private static Fragment football(TransActivity main) {
        // Looks only one level down, at the child fragments of each top-level fragment. It returns
        // null until the league page is attached there, which openFootball waits for.
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            for (Fragment child : page.getChildFragmentManager().getFragments()) {
                if (child instanceof MatchTopFootballLeagueFragment2) {
                    return child;
                }
            }
        }
        return null;
    }

    /** Taps the score tab's 足球 tab, once the score tab shows it. */
    private static void openFootball(AppHost host, TransActivity main) throws Exception {
        assertTrue(host.waitUntil(() -> football(main) != null));
        // Takes the first view in depth-first order whose text is exactly 足球.
        View tab = text(main.getWindow().getDecorView(), "足球");
        // The label itself may not take clicks, so the search climbs to the nearest clickable
        // ancestor and taps that.
        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
    }

    private static View text(View root, String text) {
        // contentEquals compares the characters of the shown CharSequence, so spanned text still
        // matches plain text.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        // The instanceof test in the loop condition makes a view that is not a ViewGroup skip the
        // loop and fall through to null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
