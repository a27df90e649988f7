/*
 * Tests the settings screen PrivacyWebItemActivity, plus ConflictPhoneActivity for personalized
 * push and ChatLinkWarningActivity for account removal. Results are read from views, toasts,
 * SpUtil and AndroidSpUtils flags, SkinUpdateManager and LoginManager. Tapping R.id.omw sends the
 * version check to /api/app/version, and the button is enabled again once the answer is handled.
 * Tests therefore wait for it to be enabled before asserting the toast. Server answers are
 * overridden before the page starts or before the tap whose request they shape.
 */
package com.sollavex.jrkq.user.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sollavex.jrkq.baselib.utils.StorageUtil;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.common.utils.AndroidSpUtils;
import com.sollavex.jrkq.common.utils.SpUtil;
import com.sollavex.jrkq.skin.SkinUpdateManager;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.ui.account.activity.ChatLinkWarningActivity;
import com.sollavex.jrkq.user.ui.account.activity.ConflictPhoneActivity;
import com.sollavex.jrkq.user.ui.account.activity.PrivacyWebItemActivity;
import com.sollavex.jrkq.user.ui.account.activity.QAdH5Activity;
import com.sollavex.jrkq1.app.AppHost;
import com.sollavex.jrkq1.app.ui.main.TransActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Settings: the cache size and its clearing, switches that are saved, the skin, updates, logout and account removal. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Lets the generic findViewById result be used as a TextView at each call site without a cast.
     */
    private static TextView text(Activity page, int id) {
        return page.findViewById(id);
    }

    @Test
    public void cacheSizeIsShownAndCleared() throws Exception {
        AppHost host = new AppHost();
        // A 2048-byte file in the cache path makes the shown size non-zero and expressed in K.
        File cache = new File(StorageUtil.getInstance().getCachePath(), "match.dat");
        cache.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cache)) {
            out.write(new byte[2048]);
        }
        Activity page = host.start(Account.intent(PrivacyWebItemActivity.class));
        // The size is filled in after start, so the test waits for the text to take its K form
        // before copying it.
        assertTrue(host.waitUntil(() -> text(page, R.id.om6).getText().toString().endsWith("K")));
        String size = text(page, R.id.om6).getText().toString();
        Account.tap(page, R.id.om4);
        // The confirmation quotes the size exactly as shown before clearing.
        assertEquals("确定清理缓存吗？当前缓存：" + size, ((TextView) AppHost.dialog().findViewById(R.id.common_dialog_content)).getText().toString());
        AppHost.dialog().findViewById(R.id.common_dialog_sure).performClick();
        // After clearing, the size reads 0.00K and the file itself is gone.
        assertTrue(host.waitUntil(() -> "0.00K".equals(text(page, R.id.om6).getText().toString())));
        assertFalse(cache.exists());
        assertEquals("缓存已清理", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAppsVersionIsShownAndComparedWithTheServers() throws Exception {
        AppHost host = new AppHost();
        // A server version of 1.0 matches the version the about page shows later, so no 发现新版本
        // toast may follow the check.
        AppHost.server().answer("/api/app/version", 200, "{\"code\":200,\"data\":{\"versionName\":\"1.0\"}}");
        Activity page = host.start(Account.intent(PrivacyWebItemActivity.class));
        Account.tap(page, R.id.omw);
        assertTrue(host.waitUntil(() -> page.findViewById(R.id.omw).isEnabled()));
        assertNotEquals("发现新版本", ShadowToast.getTextOfLatestToast());
        Account.tap(page, R.id.omt);
        assertTrue(host.waitUntil(() -> host.top() instanceof QAdH5Activity && host.texts().contains("比分直播 1.0")));
    }

    @Test
    public void aClosedPageHearsNothingOfItsVersionCheck() throws Exception {
        AppHost host = new AppHost();
        AppHost.server().answer("/api/app/version", 500, "");
        // The first page's check is tapped and then left behind when a second AppHost starts the
        // page again.
        Account.tap(host.start(Account.intent(PrivacyWebItemActivity.class)), R.id.omw);
        AppHost next = new AppHost();
        AppHost.server().answer("/api/app/version", 500, "");
        Activity page = next.start(Account.intent(PrivacyWebItemActivity.class));
        Account.tap(page, R.id.omw);
        assertTrue(next.waitUntil(() -> page.findViewById(R.id.omw).isEnabled()));
        // Both checks fail with 500, yet exactly one toast may appear, the second page's failure
        // message. The first page reports nothing.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("检查更新失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchesAreSavedAndSoundExcludesVibration() throws Exception {
        AppHost host = new AppHost();
        Activity page = host.start(Account.intent(PrivacyWebItemActivity.class));
        CheckBox floatWindow = page.findViewById(R.id.ox3);
        // The float window switch starts checked. One click turns it off and saves
        // SP_FLOAT_WINDOW_SWITCH as false.
        assertTrue(floatWindow.isChecked());
        floatWindow.performClick();
        assertFalse(SpUtil.getBoolean("SP_FLOAT_WINDOW_SWITCH", true));
        CheckBox shock = page.findViewById(R.id.och);
        // Vibration is switched on, then sound. Sound turns vibration back off, and the sound flag
        // is stored under KEY_TOUCH_SOUND.
        shock.performClick();
        ((CheckBox) page.findViewById(R.id.ocq)).performClick();
        assertFalse(shock.isChecked());
        assertTrue(AndroidSpUtils.getBoolean("KEY_TOUCH_SOUND", false));
        CheckBox skin = page.findViewById(R.id.oc3);
        // Toggling the skin on and then off must leave the skin info disabled.
        skin.setChecked(true);
        skin.setChecked(false);
        assertFalse(SkinUpdateManager.getInstance().getSkinInfo().enabled);
        // With no version override in this test, the check yields 发现新版本 and the button is enabled
        // again afterwards.
        Account.tap(page, R.id.omw);
        assertTrue(host.waitUntil(() -> "发现新版本".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(page.findViewById(R.id.omw).isEnabled());

        Activity push = host.start(Account.intent(ConflictPhoneActivity.class));
        // On ConflictPhoneActivity, the same id R.id.ox3 controls personalized_push, and one click
        // stores true.
        push.findViewById(R.id.ox3).performClick();
        assertTrue(SpUtil.getBoolean("personalized_push"));
    }

    @Test
    public void logoutAfterConfirmingEndsTheSession() throws Exception {
        AppHost host = new AppHost();
        Account.logIn();
        Activity page = host.start(Account.intent(PrivacyWebItemActivity.class));
        Account.tap(page, R.id.ohs);
        assertEquals("确定退出登录吗？", ((TextView) AppHost.dialog().findViewById(R.id.common_dialog_content)).getText().toString());
        AppHost.dialog().findViewById(R.id.common_dialog_sure).performClick();
        // The session ends and the page finishes as soon as the dialog is confirmed. The logout
        // POST is recorded only later, hence the wait.
        assertFalse(LoginManager.isLogin());
        assertTrue(page.isFinishing());
        assertTrue(host.waitUntil(() -> Account.requested("POST /api/user/logout")));
    }

    @Test
    public void aRefusedRemovalKeepsTheUserLoggedInAndAConfirmedOneLogsOutToTheMainScreen() throws Exception {
        AppHost host = new AppHost();
        host.loadMenuConfig();
        // The answer is HTTP 200 but carries code 500, and the app must treat that body code as a
        // refusal.
        AppHost.server().answer("/api/user/unregister", 200, "{\"code\":500,\"msg\":\"注销失败\",\"data\":null}");
        Account.logIn();
        Activity page = host.start(Account.intent(ChatLinkWarningActivity.class));
        ((TextView) page.findViewById(R.id.nyj)).setText("123456");
        // The code is typed into R.id.nyj before R.id.ohx is tapped and the confirmation accepted.
        Account.tap(page, R.id.ohx);
        AppHost.dialog().findViewById(R.id.common_dialog_sure).performClick();
        assertTrue(host.waitUntil(() -> Account.requested("POST /api/user/unregister")));
        assertTrue(LoginManager.isLogin());
        assertTrue(host.waitUntil(() -> "注销失败".equals(ShadowToast.getTextOfLatestToast())));
        // Login is checked both before and after the toast, and the removal page stays on top.
        assertTrue(LoginManager.isLogin());
        assertEquals(page, host.top());

        // A second run in a fresh AppHost expects the unregister to succeed, logging the user out
        // and landing on TransActivity.
        AppHost next = new AppHost();
        Account.logIn();
        Activity again = next.start(Account.intent(ChatLinkWarningActivity.class));
        ((TextView) again.findViewById(R.id.nyj)).setText("123456");
        Account.tap(again, R.id.ohx);
        AppHost.dialog().findViewById(R.id.common_dialog_sure).performClick();
        assertTrue(next.waitUntil(() -> next.top() instanceof TransActivity));
        assertFalse(LoginManager.isLogin());
    }
}
