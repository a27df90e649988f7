/*
 * Tests for the account tab, built on the shared Account helpers and AppHost's fake server. Logged
 * out, the tab offers the login, and its entries lead to RadioSettingActivity. Logged in with the
 * channel open, it shows the user, the wallet figures and the unread badge, and each entry opens
 * its own page. Menu entries follow the server's menu config. After each test, the channel is
 * reset to closed, because ChannelInfoManager.INSTANCE is a single shared object whose state would
 * otherwise carry over into later tests.
 */
package com.sollavex.jrkq.user.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.sollavex.jrkq.baselib.newWeb.WebNewNavFragment;
import com.sollavex.jrkq.baselib.web.WebActivity;
import com.sollavex.jrkq.baselib.web.interact.CommonJsInterface;
import com.sollavex.jrkq.baselib.web.interact.MainInteract;
import com.sollavex.jrkq.common.utils.SpUtil;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.ui.account.activity.DbConfigActivity;
import com.sollavex.jrkq.user.ui.account.activity.GroupSummaryActivity;
import com.sollavex.jrkq.user.ui.account.activity.PrivacyWebItemActivity;
import com.sollavex.jrkq.user.ui.account.activity.SettingPushActivity;
import com.sollavex.jrkq.user.ui.account.activity.VideoPickerActivity;
import com.sollavex.jrkq.user.ui.login.RadioSettingActivity;
import com.sollavex.jrkq1.app.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/** The account tab: logged out it offers the login; logged in it shows the user, the wallet and the menu the config enables. */
@RunWith(RobolectricTestRunner.class)
public class AccountTabTest {

    @After
    public void closeChannel() throws Exception {
        // Resetting the channel after each test keeps one test's open channel from changing what
        // the next test's tab shows.
        Account.closeChannel();
    }

    @Test
    public void loggedOutOffersLogin() throws Exception {
        AppHost host = new AppHost();
        View main = Account.accountTab(host);
        List<String> texts = host.texts();
        assertTrue(texts.toString(), texts.contains("点击登录"));
        // With no user saved, the tab must not ask for unread messages.
        assertFalse(Account.requested("GET /api/user/message/unread"));
        Account.tapText(host, "我的收藏");
        assertTrue(host.waitUntil(() -> host.top() instanceof RadioSettingActivity));
        // The login page is finished so that the next tap's result can be told apart from this
        // one.
        host.top().finish();
        // The g1c view leads to the same login page when logged out.
        Account.tap(main.findViewById(R.id.g1c));
        assertTrue(host.waitUntil(() -> host.top() instanceof RadioSettingActivity));
    }

    @Test
    public void loggedInShowsUserWalletAndOpensEntries() throws Exception {
        AppHost host = new AppHost();
        Account.logIn();
        // The channel is opened before the tab is built, so the tab is created already knowing the
        // channel is open. The recharge entry gfl is later expected to be visible.
        Account.openChannel(host);
        View main = Account.accountTab(host);
        // The counts 16 and 3 arrive in later answers, after the tab itself is shown, so the test
        // waits for them.
        assertTrue(host.waitUntil(() -> host.texts().contains("16") && host.texts().contains("3")));
        List<String> texts = host.texts();
        assertTrue(texts.toString(), texts.contains("球迷小王"));
        // The saved integralAmount 15800 is shown as "1.58" next to "万张", since 15800 / 10000 =
        // 1.58. The balance 12.5 is shown unchanged.
        assertTrue(texts.contains("1.58") && texts.contains("万张") && texts.contains("12.5"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.gf5).getVisibility());
        Account.tap(main.findViewById(R.id.gf8));
        // Tapping gf8 leaves it selected.
        assertTrue(main.findViewById(R.id.gf8).isSelected());

        Account.tapText(host, "我的收藏");
        // Each entry's page is finished after it opens, so the next tap runs from the account tab
        // again.
        assertTrue(host.waitUntil(() -> host.top() instanceof GroupSummaryActivity && host.texts().contains("欧冠：主队2比1逆转晋级")));
        host.top().finish();
        Account.tapText(host, "常见问题");
        assertTrue(host.waitUntil(() -> host.top() instanceof DbConfigActivity && host.texts().contains("如何修改昵称？")));
        host.top().finish();
        Account.tap(main.findViewById(R.id.s0));
        assertTrue(host.waitUntil(() -> host.top() instanceof PrivacyWebItemActivity));
        host.top().finish();
        assertEquals(View.VISIBLE, main.findViewById(R.id.gfl).getVisibility());
        Account.tap(main.findViewById(R.id.gfl));
        assertTrue(host.waitUntil(() -> host.top() instanceof VideoPickerActivity));
        // The recharge page must receive the double extra mount with the value 1250.0, within
        // 0.001.
        assertEquals(1250.0, host.top().getIntent().getDoubleExtra("mount", 0), 0.001);
        host.top().finish();
        Account.tap(main.findViewById(R.id.gff));
        assertTrue(host.waitUntil(() -> host.top() instanceof SettingPushActivity));
        // Opening SettingPushActivity also sends the unread clear request, so the test waits for
        // that request.
        assertTrue(host.waitUntil(() -> Account.requested("POST /api/user/message/unread/clear")));
        // the clear's own answer hides the unread badge
        assertTrue(host.waitUntil(() -> main.findViewById(R.id.gf5).getVisibility() == View.GONE));
    }

    @Test
    public void menuAndEntriesFollowTheConfig() throws Exception {
        AppHost host = new AppHost();
        // The test reads the fake server's default menu config and switches four keys from 1 to 0:
        // 383, 374, video and privacy. The tab is then built from this changed answer.
        String config = new String(Files.readAllBytes(Paths.get("src/test/resources/server/api/menu/config.json")), StandardCharsets.UTF_8);
        AppHost.server().answer("/api/menu/config", 200, config.replace("\"383\":1", "\"383\":0")
                .replace("\"374\":1", "\"374\":0").replace("\"video\":1", "\"video\":0").replace("\"privacy\":1", "\"privacy\":0"));
        View main = Account.accountTab(host);
        List<String> texts = host.texts();
        assertTrue(texts.toString(), texts.contains("我的收藏") && texts.contains("在线客服"));
        // With those switches off, the three entries 推送管理, 财富等级 and 关注主播 are missing, while 我的收藏
        // and 在线客服 stay.
        assertFalse(texts.contains("推送管理") || texts.contains("财富等级") || texts.contains("关注主播"));
        assertEquals(View.GONE, main.findViewById(R.id.s0).getVisibility());
    }

    @Test
    public void theModelSubscriptionOpensItsWebPageWithItsBridges() throws Exception {
        AppHost host = new AppHost();
        Account.logIn();
        // riskFlag is stored as false before the tab is built, and the 模型订阅 entry is then expected
        // to open the web page.
        SpUtil.putBoolean("riskFlag", false);
        Account.accountTab(host);
        Account.tapText(host, "模型订阅");
        assertTrue(host.waitUntil(() -> host.top() instanceof WebActivity));
        WebView web = ((WebNewNavFragment) ((WebActivity) host.top()).getSupportFragmentManager()
                .findFragmentById(com.sollavex.jrkq.baselib.R.id.web_container)).getWebView();
        // The entry's page loads the dataModel URL with its sid query parameter.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("dataModel?sid=36001800057"));
        // Three bridges must be registered on the page: CommonJsInterface as app, MainInteract as
        // mainInteract and WalletJsInterface as wallet.
        assertTrue(shadowOf(web).getJavascriptInterface("app") instanceof CommonJsInterface);
        assertTrue(shadowOf(web).getJavascriptInterface("mainInteract") instanceof MainInteract);
        assertTrue(shadowOf(web).getJavascriptInterface("wallet") instanceof WalletJsInterface);
    }
}
