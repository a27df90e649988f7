/*
 * Walks the start a user sees, through AppHost: launch, the consent dialog, the main TransActivity
 * and its tab bar. Most tests go through consentOf, which launches and returns the dialog once it
 * shows. The services test only launches. The recreate test skips the launcher by loading the menu
 * config and starting TransActivity directly. In the consent flow, clicking r7 ticks the ry
 * checkbox and r4 confirms, as consentBlocksConfirmUntilTicked shows.
 */
package com.sollavex.jrkq1.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq1.R;
import com.sollavex.jrkq1.app.service.CacheService;
import com.sollavex.jrkq1.app.service.TextFilterService;
import com.sollavex.jrkq1.app.ui.main.TransActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The app's start: consent, splash countdown, main screen and its tab bar. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Fails the test if the dialog never shows.
     */
    private Dialog consentOf(AppHost host) throws Exception {
        host.launch();
        assertTrue(host.waitUntil(() -> AppHost.dialog() != null));
        return AppHost.dialog();
    }

    @Test
    public void startsThroughConsentToTheMainScreen() throws Exception {
        AppHost host = new AppHost();
        Dialog consent = consentOf(host);
        // r7 comes first, since confirming with the box unticked keeps the dialog open.
        consent.findViewById(R.id.r7).performClick();
        consent.findViewById(R.id.r4).performClick();
        assertTrue(host.waitUntil(() -> host.top() instanceof TransActivity));
        LinearLayout bar = host.top().findViewById(R.id.main_tab_bar);
        // The bar must have four children, and the first child's rk text is checked; the wait for
        // the tabs request then shows the main screen fetched its data.
        assertEquals(4, bar.getChildCount());
        assertEquals("比分", ((TextView) bar.getChildAt(0).findViewById(R.id.rk)).getText().toString());
        assertTrue(host.waitUntil(() -> AppHost.server().requests().stream().anyMatch(r -> r.startsWith("GET /api/app/match/tabs"))));
    }

    @Test
    public void theStartRunsTheChatAndPushServices() throws Exception {
        AppHost host = new AppHost();
        host.launch();
        // Both services must report running, and the server must have logged both token posts with
        // exactly this body: the device id and loginType=0.
        assertTrue(host.waitUntil(() -> CacheService.isRunning() && TextFilterService.isRunning()
                && AppHost.server().requests().containsAll(List.of("POST /api/im/rongyun/token uid=" + AppUtils.getDeviceId() + "&loginType=0",
                "POST /api/im/token uid=" + AppUtils.getDeviceId() + "&loginType=0"))));
    }

    @Test
    public void consentBlocksConfirmUntilTicked() throws Exception {
        AppHost host = new AppHost();
        Dialog consent = consentOf(host);
        consent.findViewById(R.id.r4).performClick();
        // idle lets the click's posted work run before the dialog and toast are checked.
        AppHost.idle();
        assertTrue(consent.isShowing());
        assertEquals("请勾选用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        // A false result after 1.5 seconds shows the main screen never came up while the box was
        // unticked.
        assertFalse(host.waitUntil(() -> host.top() instanceof TransActivity, 1500));
        consent.findViewById(R.id.r7).performClick();
        assertTrue(((CheckBox) consent.findViewById(R.id.ry)).isChecked());
        consent.findViewById(R.id.r4).performClick();
        assertFalse(consent.isShowing());
    }

    @Test
    public void tabBarSwitchesTabs() throws Exception {
        AppHost host = new AppHost();
        Dialog consent = consentOf(host);
        consent.findViewById(R.id.r7).performClick();
        consent.findViewById(R.id.r4).performClick();
        assertTrue(host.waitUntil(() -> host.top() instanceof TransActivity));
        TransActivity main = (TransActivity) host.top();
        LinearLayout bar = main.findViewById(R.id.main_tab_bar);
        // Index 3 is the last of the four tabs.
        bar.getChildAt(3).performClick();
        AppHost.idle();
        assertEquals(3, main.getCurrentTab());
        assertTrue(bar.getChildAt(3).findViewById(R.id.rk).isSelected());
        assertFalse(bar.getChildAt(0).findViewById(R.id.rk).isSelected());
    }

    @Test
    public void aRecreatedMainScreenOnTheMineTabShowsOnlyOnePage() throws Exception {
        AppHost host = new AppHost();
        host.loadMenuConfig();
        // The menu config is loaded first because the activity is started straight, not from the
        // launcher.
        TransActivity main = (TransActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), TransActivity.class));
        ((LinearLayout) main.findViewById(R.id.main_tab_bar)).getChildAt(3).performClick();
        assertTrue(host.waitUntil(() -> main.getCurrentTab() == 3));
        // After recreate the top activity is read again, since the old instance is gone; exactly
        // one unhidden fragment in main_content must remain.
        main.recreate();
        AppHost.idle();
        TransActivity again = (TransActivity) host.top();
        assertEquals(1, again.getSupportFragmentManager().getFragments().stream()
                .filter(page -> page.getId() == R.id.main_content && !page.isHidden()).count());
    }
}
