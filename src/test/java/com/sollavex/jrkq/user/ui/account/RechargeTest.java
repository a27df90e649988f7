/*
 * Exercises the recharge and exchange pages of VideoPickerActivity. wallet() opens the page for
 * uid 1001 with a 1250.0 mount extra and waits for a package price to load. Each test then picks a
 * channel or types an amount and presses R.id.o33, mostly through pay(). Orders are checked
 * against the test server's request log. @After calls Account.closeChannel after every test,
 * pairing with the openChannel used by the logged-out test.
 */
package com.sollavex.jrkq.user.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.EditText;

import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.ui.account.activity.Activity1_dialog;
import com.sollavex.jrkq.user.ui.account.activity.VideoPickerActivity;
import com.sollavex.jrkq.user.ui.tk.AvLiveMoreSettingActivity;
import com.sollavex.jrkq1.app.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Recharge: a pay channel and an amount make an order; the pay SDKs answer unpaid. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    /**
     * Runs after every test, including ones that never opened a channel.
     */
    @After
    public void closeChannel() throws Exception {
        Account.closeChannel();
    }

    private static Activity wallet(AppHost host) throws Exception {
        Activity page = host.start(Account.intent(VideoPickerActivity.class).putExtra("uid", 1001L).putExtra("mount", 1250.0));
        assertTrue(host.waitUntil(() -> host.texts().contains("980球钻")));
        return page;
    }

    /** The pay button; taps closer than 1.5 s apart are dropped. */
    private static void pay(Activity page) throws InterruptedException {
        // 1600 ms is longer than the 1.5 s window, so consecutive pay() calls on one page each
        // register.
        Thread.sleep(1600);
        Account.tap(page, R.id.o33);
    }

    @Test
    public void ordersThroughEachKindOfChannel() throws Exception {
        AppHost host = new AppHost();
        Account.logIn();
        Activity page = wallet(host);
        // the wallet's own amount answer shows the balance
        assertTrue(host.waitUntil(() -> host.texts().contains("1,250")));
        pay(page);
        // Even with no WeChat installed, the order POST is made first with channelId WX_APP and
        // the preselected amount 60.
        assertTrue(host.waitUntil(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(AppHost.server().requests().stream().anyMatch(r -> r.startsWith("POST /api/user/wallet/recharge/order")
                && r.contains("channelId=WX_APP") && r.contains("amount=60")));

        Account.tapText(host, "支付宝");
        pay(page);
        // The Alipay path lands on AvLiveMoreSettingActivity, whose second text holds the unpaid
        // result and the order number.
        assertTrue(host.waitUntil(() -> host.top() instanceof AvLiveMoreSettingActivity));
        assertEquals("支付未完成\n订单号：R20260101001", host.texts().get(1));
        // Finishing the result page brings the wallet back on top for the next channel.
        host.top().finish();

        Account.tapText(host, "快捷支付");
        pay(page);
        assertTrue(host.waitUntil(() -> host.top() instanceof Activity1_dialog));
        WebView web = host.top().findViewById(R.id.page_web);
        // The quick-pay channel loads the order's H5 address, ending in the same order number,
        // into R.id.page_web.
        assertEquals("https://pay.example/h5/R20260101001", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void typedAmountMustBeInRangeAndNotZero() throws Exception {
        AppHost host = new AppHost();
        Account.logIn();
        Activity page = wallet(host);
        EditText input = page.findViewById(R.id.o2o);
        input.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        input.setText("6000");
        // 6000 exceeds the 5000 cap, so the toast appears as the text is set.
        assertEquals("单次最多可购买5000", ShadowToast.getTextOfLatestToast());
        pay(page);
        assertEquals("请输入正确的购买数量", ShadowToast.getTextOfLatestToast());
        input.setText("0");
        pay(page);
        assertEquals("购买数量不能为0", ShadowToast.getTextOfLatestToast());
        // Neither invalid amount reaches the order endpoint.
        assertFalse(Account.requested("POST /api/user/wallet/recharge/order"));
    }

    @Test
    public void anOverLimitTypedAmountIsClippedToTheMaximumAndOrdered() throws Exception {
        AppHost host = new AppHost();
        Account.logIn();
        Activity page = wallet(host);
        EditText input = page.findViewById(R.id.o2o);
        input.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        // 50001 is cut to 5000 in the field itself, and 5000 is the amount the order sends.
        input.setText("50001");
        assertEquals("5000", input.getText().toString());
        // A direct tap is enough here because it is the first tap on this page.
        Account.tap(page, R.id.o33);
        assertTrue(host.waitUntil(() -> Account.requested("POST /api/user/wallet/recharge/order")));
        assertEquals("5000", AppHost.server().fields("POST /api/user/wallet/recharge/order").get("amount"));
    }

    @Test
    public void loggedOutCannotPayAndTheSecondPageExchanges() throws Exception {
        AppHost host = new AppHost();
        Account.openChannel(host);
        Activity page = wallet(host);
        pay(page);
        // Without logging in, pay stops at the 请先登录 toast. R.id.o3o then switches to the exchange
        // page.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        Account.tap(page, R.id.o3o);
        assertTrue(host.waitUntil(() -> host.texts().contains("立即兑换")));
        ((EditText) page.findViewById(R.id.wqte_amount)).setText("12.5");
        pay(page);
        // The typed 12.5 is sent as amount=1250, the value times 100.
        assertTrue(host.waitUntil(() -> Account.requested("POST /api/user/wallet/exchange amount=1250")));
    }
}
