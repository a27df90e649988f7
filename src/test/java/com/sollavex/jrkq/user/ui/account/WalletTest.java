/*
 * Checks the invitation pages and withdrawals. GroupOtherShowActivity shows invite figures and
 * opens the withdrawal form GroupSettingActivity, the form validates its fields and posts, and two
 * record pages load their lists or show an empty text. Money passes between pages and to the
 * server in cents but is shown in yuan. For example, 12345 shows as 123, 5000 as 50 and 7345 as
 * 73. Tests needing a failing or empty answer override the path and then start a second AppHost,
 * so the first page's requests are unaffected.
 */
package com.sollavex.jrkq.user.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.ui.account.activity.EditGenderActivity;
import com.sollavex.jrkq.user.ui.account.activity.GroupOtherShowActivity;
import com.sollavex.jrkq.user.ui.account.activity.GroupSettingActivity;
import com.sollavex.jrkq.user.ui.account.activity.TemplateVerifyDownloadPageActivity;
import com.sollavex.jrkq1.app.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;


/** Invitations, the withdrawal form and its rules, and the records page by page. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * A paged answer with pages "0" and no records, shared by both tests that reach a list's empty
     * state.
     */
    private static final String EMPTY_PAGE = "{\"code\":200,\"msg\":\"ok\",\"data\":{\"pages\":\"0\",\"records\":[]}}";

    /**
     * Fills amount R.id.ov8 and account R.id.ovl, then taps submit R.id.ohk. Validation failures
     * appear as toasts.
     */
    private static void submit(Activity form, String amount, String account) {
        ((EditText) form.findViewById(R.id.ov8)).setText(amount);
        ((EditText) form.findViewById(R.id.ovl)).setText(account);
        Account.tap(form, R.id.ohk);
    }

    @Test
    public void invitePageShowsFiguresAndOpensTheWithdrawal() throws Exception {
        AppHost host = new AppHost();
        Activity page = host.start(Account.intent(GroupOtherShowActivity.class).putExtra("leastMoney", "1000"));
        assertTrue(host.waitUntil(() -> host.texts().contains("123")));
        // The figures are shown in yuan. The already-withdrawn label allows an optional space
        // before 50元.
        assertTrue(host.waitUntil(() -> host.texts().contains("12") && host.texts().stream().anyMatch(t -> t.matches("已提现 ?50元"))));
        Account.tap(page, R.id.ohk);
        assertTrue(host.waitUntil(() -> host.top() instanceof GroupSettingActivity && host.texts().contains("73")));
        // The form receives alreadyMoney in cents (5000 for 50 yuan) and shows 73 yuan available.
        assertEquals(5000, host.top().getIntent().getIntExtra("alreadyMoney", 0));

        AppHost failing = new AppHost();
        // The 500 is set after the first page has loaded and before the second host starts, so
        // only the second page sees the failure.
        AppHost.server().answer("/api/user/invite/info", 500, "");
        failing.start(Account.intent(GroupOtherShowActivity.class));
        assertTrue(failing.waitUntil(() -> failing.texts().contains("请求失败，请重试")));
    }

    @Test
    public void inviteShareOpensTheShareSheetWithTheInviteUrl() throws Exception {
        AppHost host = new AppHost();
        AppHost.server().answer("/api/user/invite/info", 200, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"totalCount\":3,"
                + "\"totalCommiss\":900,\"alreadyMoney\":0,\"totalMoney\":900,\"inviteUrl\":\"https://invite.example/u/2002\"}}");
        Activity page = host.start(Account.intent(GroupOtherShowActivity.class).putExtra("ruleExplain", "每邀请一位好友得9元"));
        // The invite URL from the answer is stored in LoginManager, and the share text below uses
        // that value.
        assertTrue(host.waitUntil(() -> "https://invite.example/u/2002".equals(LoginManager.getInviteUrl())));
        Account.tap(page, R.id.ohq);
        Intent chooser = null;
        // Polls for up to 20 s, idling every 20 ms, because the chooser is started only after
        // asynchronous work.
        for (long end = System.currentTimeMillis() + 20_000; chooser == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            AppHost.idle();
            chooser = shadowOf(page).getNextStartedActivity();
        }
        assertNotNull("no share sheet", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text joins a fixed title, the ruleExplain extra and the invite URL with
        // newlines.
        assertEquals("邀请好友一起看球\n每邀请一位好友得9元\nhttps://invite.example/u/2002", share.getStringExtra(Intent.EXTRA_TEXT));
        // A non-empty invite_share.png must have been written to the page's cache dir.
        assertTrue(new File(page.getCacheDir(), "invite_share.png").length() > 0);
    }

    @Test
    public void withdrawalChecksTypeAmountAndAccountThenSendsCents() throws Exception {
        AppHost host = new AppHost();
        Activity form = host.start(Account.intent(GroupSettingActivity.class).putExtra("alreadyMoney", 5000)
                .putExtra("totalMoney", 7345).putExtra("totalCommiss", 12345).putExtra("leastMoney", "1050"));
        // From the extras: 7345 cents shows as 73 available, 5000 as 50 withdrawn, and leastMoney
        // 1050 as a 10-yuan minimum.
        assertTrue(host.texts().toString(), host.texts().containsAll(java.util.List.of("73", "50", "最低提现金额为10元")));
        submit(form, "20", "a@b.com");
        // No withdrawal type has been chosen yet, so this check fails even though the other fields
        // are valid.
        assertEquals("请选择提现方式", ShadowToast.getTextOfLatestToast());
        Account.tap(form, R.id.ov9);
        Account.tapText(host, "支付宝");
        Account.tapText(host, "确定");
        assertEquals("支付宝", ((android.widget.TextView) form.findViewById(R.id.ov9)).getText().toString());
        submit(form, "", "a@b.com");
        assertEquals("请填写提现金额", ShadowToast.getTextOfLatestToast());
        // 74 exceeds the 73 available, and 9 below falls under the 10 minimum. None of the
        // rejected submissions sends a request.
        submit(form, "74", "a@b.com");
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        submit(form, "9", "a@b.com");
        assertEquals("最低提现金额为10元", ShadowToast.getTextOfLatestToast());
        assertFalse(Account.requested("POST /api/user/wallet/withdraw"));
        // R.id.ove fills in the whole available amount, 73.
        Account.tap(form, R.id.ove);
        assertEquals("73", ((EditText) form.findViewById(R.id.ov8)).getText().toString());
        submit(form, "20", "a@b.com");
        // 20 yuan goes out as amount=2000 cents, Alipay as payType=2, and the account URL-encoded.
        // The form then finishes.
        assertTrue(host.waitUntil(() -> Account.requested("POST /api/user/wallet/withdraw") && form.isFinishing()));
        assertTrue(AppHost.server().requests().stream().anyMatch(r -> r.startsWith("POST /api/user/wallet/withdraw")
                && r.contains("amount=2000") && r.contains("payType=2") && r.contains("account=a%40b.com")));
        assertEquals("提现成功，等待审核", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void remittanceRecordsLoadPageByPage() throws Exception {
        AppHost host = new AppHost();
        // 12345 cents shows as 123 and 5000 as 50 in the header, beside record amounts such as 50元
        // and 120元.
        Activity page = host.start(Account.intent(EditGenderActivity.class).putExtra("totalCommiss", 12345).putExtra("alreadyMoney", 5000));
        assertTrue(host.waitUntil(() -> host.texts().contains("审核中")));
        assertTrue(host.waitUntil(() -> host.texts().containsAll(java.util.List.of("123", "50", "50元", "120元"))));
        ((SmartRefreshLayout) page.findViewById(R.id.na)).autoLoadMore();
        assertTrue(AppHost.server().requests().toString(), host.waitUntil(() -> Account.requested("GET /api/user/wallet/remittance/records")
                && AppHost.server().requests().stream().anyMatch(r -> r.contains("records?") && r.contains("pageNo=2"))));
        androidx.recyclerview.widget.RecyclerView list = page.findViewById(R.id.oho);
        assertTrue(host.waitUntil(() -> list.getAdapter().getItemCount() == 6));

        AppHost empty = new AppHost();
        // An empty first page shows 没有数据.
        AppHost.server().answer("/api/user/wallet/remittance/records", 200, EMPTY_PAGE);
        empty.start(Account.intent(EditGenderActivity.class));
        assertTrue(empty.waitUntil(() -> empty.texts().contains("没有数据")));
    }

    @Test
    public void visitorRecordsShowTotalsInYuanOrTheEmptyPage() throws Exception {
        AppHost host = new AppHost();
        // The extras give 12 visitors and an award of 12345 cents, shown as 123.
        host.start(Account.intent(TemplateVerifyDownloadPageActivity.class).putExtra("visit", "12").putExtra("award", "12345"));
        assertTrue(host.waitUntil(() -> host.texts().contains("球迷小王")));
        assertTrue(host.waitUntil(() -> host.texts().containsAll(java.util.List.of("12", "123", "看球达人"))));

        AppHost empty = new AppHost();
        // An empty invite-records answer shows 暂无记录 instead of a list.
        AppHost.server().answer("/api/user/invite/records", 200, EMPTY_PAGE);
        empty.start(Account.intent(TemplateVerifyDownloadPageActivity.class).putExtra("visit", "0").putExtra("award", "0"));
        assertTrue(empty.waitUntil(() -> empty.texts().contains("暂无记录")));
    }
}
