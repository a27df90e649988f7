/*
 * Robolectric tests for SelectActivity opened on scheme 5001. Each starts from the detail answer
 * in src/test/resources/server/api/material/detail.json with a few fields changed. answer can put
 * that body on any path, so the buy call gets the same body plus purchase=true. open logs a user
 * in if asked and returns once the ed text is filled. The tests then check which views show, their
 * texts, dialogs and toasts, and whether POST /api/material/buy id=5001 went out.
 */
package com.sollavex.jrkq.jrkq2.view.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sollavex.jrkq.baselib.data.UserInfo;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq1.data.MaterialDetailParams;
import com.sollavex.jrkq1.app.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

/** A scheme's detail: locked or open by price, follow and purchase, and buying it. */
@RunWith(RobolectricTestRunner.class)
public class SelectActivityTest {
    private static final String BUY = "/api/material/buy";

    private static void detail(String... keyValues) throws Exception {
        answer("/api/material/detail", keyValues);
    }

    /** Answers the path with the detail file's answer, some of its data fields (and wallet fields, "wallet.x") changed. */
    private static void answer(String path, String... keyValues) throws Exception {
        // Read fresh from the file on every call, so changes made for one answer never carry into
        // the next.
        JsonObject body = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("src/test/resources/server/api/material/detail.json")), "UTF-8")).getAsJsonObject();
        JsonObject data = body.getAsJsonObject("data");
        // keyValues must hold key, value pairs, so its length has to be even.
        for (int i = 0; i < keyValues.length; i += 2) {
            String key = keyValues[i];
            JsonObject target = key.startsWith("wallet.") ? data.getAsJsonObject("resultProphecyWalletVO") : data;
            // Values are written as JSON strings, so price 0 goes in as "0". The wallet prefix is
            // stripped before the key is set on resultProphecyWalletVO.
            target.addProperty(key.replace("wallet.", ""), keyValues[i + 1]);
        }
        AppHost.server().answer(path, 200, body.toString());
    }

    private static Activity open(AppHost host, boolean login) throws Exception {
        if (login) {
            UserInfo user = new UserInfo();
            user.setNickName("球迷");
            LoginManager.saveUserInfo(user);
        }
        Activity activity = host.start(new Intent(RuntimeEnvironment.getApplication(), SelectActivity.class)
                .putExtra("params", new MaterialDetailParams("5001")));
        // Returns only once the ed text is non-empty, so every test starts from a page that has
        // shown the detail.
        assertTrue(host.waitUntil(() -> text(activity, R.id.ed).length() > 0));
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void buyingWithDiamondsUnlocksTheScheme() throws Exception {
        AppHost host = new AppHost();
        // Set before open. The buy answer is the detail body with purchase set to "true".
        answer(BUY, "purchase", "true");
        Activity activity = open(host, true);
        assertTrue(AppHost.server().requests().contains("GET /api/material/detail?id=5001"));
        assertTrue(shown(activity, R.id.nyx) && shown(activity, R.id.ngh) && !shown(activity, R.id.ngn));
        assertEquals("8球钻", text(activity, R.id.ny2));
        assertEquals("球钻余额: 1200球钻", text(activity, R.id.ms));
        assertTrue(host.texts().contains("推荐：解锁后可见"));

        activity.findViewById(R.id.n51).performClick();
        // Runs queued work so the confirm dialog is up before its text is checked.
        AppHost.idle();
        assertTrue(host.texts().contains("确定花费8球钻购买专家有料"));
        // Only confirming sends the buy. The page then shows ngn and the paid label 8已付.
        AppHost.dialog().findViewById(R.id.common_dialog_sure).performClick();
        assertTrue(host.waitUntil(() -> shown(activity, R.id.ngn)));
        assertTrue(AppHost.server().requests().contains("POST " + BUY + " id=5001"));
        assertEquals("支付成功，方案已解锁", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(activity, R.id.n5f) && !shown(activity, R.id.nyx) && !shown(activity, R.id.ngh));
        assertEquals("8已付", text(activity, R.id.ngg));
        assertTrue(host.texts().contains("推荐：主胜 1.85"));
    }

    @Test
    public void diamondsNotRechargedEnoughAreNotSpent() throws Exception {
        AppHost host = new AppHost();
        // With topUpBalance 100 in the wallet, the tap ends in the shortage dialog and no buy
        // request.
        detail("wallet.topUpBalance", "100");
        Activity activity = open(host, true);
        activity.findViewById(R.id.n51).performClick();
        AppHost.idle();
        assertEquals("球钻余额不足", ((TextView) AppHost.dialog().findViewById(R.id.common_dialog_content)).getText().toString());
        assertFalse(AppHost.server().requests().stream().anyMatch(r -> r.contains(BUY)));
    }

    @Test
    public void enoughTicketsBuyAtOnce() throws Exception {
        AppHost host = new AppHost();
        // payType 1 switches the labels to 球票, and the buy goes out on the tap itself with no
        // confirm dialog.
        detail("payType", "1");
        Activity activity = open(host, true);
        assertEquals("8球票", text(activity, R.id.ny2));
        assertEquals("球票余额: 20球票", text(activity, R.id.ms));
        activity.findViewById(R.id.n51).performClick();
        assertTrue(host.waitUntil(() -> AppHost.server().requests().contains("POST " + BUY + " id=5001")));
    }

    @Test
    public void anUnpaidPurchaseKeepsTheSchemeLocked() throws Exception {
        AppHost host = new AppHost();
        // Same as enoughTicketsBuyAtOnce, except no purchase=true answer is set for BUY. After the
        // failure toast the scheme stays locked.
        detail("payType", "1");
        Activity activity = open(host, true);
        activity.findViewById(R.id.n51).performClick();
        assertTrue(host.waitUntil(() -> "购买失败".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(shown(activity, R.id.ngh) && !shown(activity, R.id.ngn));
    }

    @Test
    public void aFreeSchemeOpensToFollowersOnly() throws Exception {
        AppHost host = new AppHost();
        // Price 0 hides nyx and ngu and shows nyv with the follow-to-unlock text.
        detail("price", "0");
        Activity activity = open(host, true);
        assertTrue(shown(activity, R.id.nyv) && !shown(activity, R.id.nyx) && !shown(activity, R.id.ngu));
        assertEquals("关注后解锁推荐详情", text(activity, R.id.ngz));
    }

    @Test
    public void aGuestSeesNoBuyingBar() throws Exception {
        // Without a saved user the nyc bar stays hidden.
        assertFalse(shown(open(new AppHost(), false), R.id.nyc));
    }

    @Test
    public void aFailedDetailShowsTheServersMessage() throws Exception {
        AppHost host = new AppHost();
        AppHost.server().answer("/api/material/detail", 200, "{\"code\":4004,\"msg\":\"方案不存在\",\"data\":null}");
        // Started without a params extra. The page shows the server's msg for code 4004.
        host.start(new Intent(RuntimeEnvironment.getApplication(), SelectActivity.class));
        assertTrue(host.waitUntil(() -> host.texts().contains("方案不存在")));
    }
}
