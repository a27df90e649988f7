/*
 * Robolectric tests for CommentGoodsDetailTransactionActivity opened with one match, 9001, in its
 * MaterialPublishParams. open waits until the publish button shows and the price row holds its
 * four choices. publish fills the form the same way each time with the given title, and requested
 * tells whether any POST to a path was recorded. Each test changes the answer to the text check or
 * to publishing, or changes the title, then checks the toast, dialog, title marking or next page.
 */
package com.sollavex.jrkq.jrkq2.view.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq1.ui.home.utils.ClickQuitUtil;
import com.sollavex.jrkq.jrkq2.model.entity.MaterialPublishMatch;
import com.sollavex.jrkq.jrkq2.model.entity.MaterialPublishParams;
import com.sollavex.jrkq1.app.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;

/** Publishing a scheme: match and option, title and reason, price, the server's text check. */
@RunWith(RobolectricTestRunner.class)
public class CommentGoodsDetailTransactionActivityTest {
    /**
     * Twelve characters, so it passes the page's title-length rule that the five-character title
     * in aShortTitleIsRefusedOnThePage fails. Its last four characters are the banned word
     * answered in bannedWordsAreMarkedInTheTitleAndNothingIsPublished.
     */
    private static final String TITLE = "阿森纳主场不败的三个理由";
    private static final String REASON = "阿森纳近十个主场八胜两平，切尔西客场防守不稳，伤停名单较长，主胜可期。";

    /** Each test taps publish once; the tap guard remembers taps across tests (the clock restarts). */
    @Before
    public void forgetEarlierTaps() throws Exception {
        // lastClick is static, so it is written with a null target, and 0 makes this test's first
        // tap count again.
        Field last = ClickQuitUtil.class.getDeclaredField("lastClick");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    private static Activity open(AppHost host) throws Exception {
        MaterialPublishParams params = new MaterialPublishParams(Collections.singletonList(new MaterialPublishMatch("9001", "[3]", "[7]")), true);
        Activity activity = host.start(new Intent(RuntimeEnvironment.getApplication(), CommentGoodsDetailTransactionActivity.class).putExtra("params", params));
        // Until the four price choices exist, index 1 in publish would not be the 8 球钻 option.
        assertTrue(host.waitUntil(() -> activity.findViewById(R.id.ntp).getVisibility() == View.VISIBLE
                && ((ViewGroup) activity.findViewById(R.id.n5n)).getChildCount() == 4));
        return activity;
    }

    /** Picks the first option and the 8 球钻 price, types the texts and taps publish. */
    private static void publish(AppHost host, Activity activity, String title) throws Exception {
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.n59)).getChildAt(1)).getChildAt(0).performClick();
        ((ViewGroup) activity.findViewById(R.id.n5n)).getChildAt(1).performClick();
        ((EditText) activity.findViewById(R.id.nao)).setText(title);
        ((EditText) activity.findViewById(R.id.nah)).setText(REASON);
        activity.findViewById(R.id.ntp).performClick();
    }

    private static boolean requested(String path) {
        // Matches on method and path only, so any body after the path still counts.
        return AppHost.server().requests().stream().anyMatch(r -> r.startsWith("POST " + path));
    }

    @Test
    public void aCheckedSchemeIsPublishedAndItsPageOpens() throws Exception {
        AppHost host = new AppHost();
        Activity activity = open(host);
        // The match line wraps the two team names in the two strings given with match 9001.
        assertTrue(host.waitUntil(() -> host.texts().stream().anyMatch(t -> t.contains("[3]阿森纳 VS 切尔西[7]"))));
        // Publish is disabled while the form is still empty.
        assertTrue(activity.findViewById(R.id.ntp).isEnabled() == false);
        publish(host, activity, TITLE);
        assertTrue(host.waitUntil(() -> host.top() instanceof I18NActivity));
        assertTrue(host.waitUntil(() -> host.texts().contains("方案编号：5001")));
        // The body is JSON. Its 8 is the price chosen at index 1, and 9001 is the match from the
        // params.
        String body = AppHost.server().requests().stream().filter(r -> r.startsWith("POST /api/material/publish ")).findFirst().get();
        for (String field : new String[]{"\"title\":\"" + TITLE, "\"ods\":\"1.85\"", "\"ptResult\":\"3\"", "\"price\":\"8\"", "\"payType\":\"2\"", "\"matchId\":\"9001\""}) {
            assertTrue(field, body.contains(field));
        }
        // The form closes itself once the scheme page opens.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anAdvertisingRefusalShowsItsMessageAndPublishesNothing() throws Exception {
        AppHost host = new AppHost();
        // Code 6001 makes the page toast its own advertising message instead of the server's msg,
        // and it stops before publishing.
        AppHost.server().answer("/api/inspection/check", 200, "{\"code\":6001,\"msg\":\"内容涉嫌广告\",\"data\":null}");
        publish(host, open(host), TITLE);
        assertTrue(host.waitUntil(() -> "您发布的内容有广告嫌疑，请重新编辑".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(requested("/api/material/publish"));
    }

    @Test
    public void bannedWordsAreMarkedInTheTitleAndNothingIsPublished() throws Exception {
        AppHost host = new AppHost();
        // A 200 answer that lists a word makes the page colour that word in the title instead of
        // publishing.
        AppHost.server().answer("/api/inspection/check", 200, "{\"code\":200,\"msg\":\"\",\"data\":[\"三个理由\"]}");
        Activity activity = open(host);
        publish(host, activity, TITLE);
        EditText title = activity.findViewById(R.id.nao);
        assertTrue(host.waitUntil(() -> ((Spanned) title.getText()).getSpans(0, title.length(), ForegroundColorSpan.class).length == 1));
        // A fixed wait whose false result is ignored, so a late publish request would have time to
        // be recorded before the check.
        host.waitUntil(() -> false, 300);
        assertFalse(requested("/api/material/publish"));
    }

    @Test
    public void aShortTitleIsRefusedOnThePage() throws Exception {
        AppHost host = new AppHost();
        publish(host, open(host), "太短的标题");
        // Runs queued work so the dialog exists before it is read.
        AppHost.idle();
        Dialog dialog = AppHost.dialog();
        assertEquals("标题不能少于10个字", ((TextView) dialog.findViewById(R.id.common_dialog_content)).getText().toString());
        // A one-button dialog. The length rule is checked on the page, so the server's text check
        // is never called.
        assertEquals(View.GONE, dialog.findViewById(R.id.common_dialog_cancel).getVisibility());
        assertFalse(requested("/api/inspection/check"));
    }

    @Test
    public void changedOddsReloadTheMatch() throws Exception {
        AppHost host = new AppHost();
        // Code 80037 on publish makes the page toast and fetch the match again, so publish/match
        // is requested a second time.
        AppHost.server().answer("/api/material/publish", 200, "{\"code\":80037,\"msg\":\"赔率已变化\",\"data\":null}");
        publish(host, open(host), TITLE);
        assertTrue(host.waitUntil(() -> "赛事信息已变化，请重新选择".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(host.waitUntil(() -> AppHost.server().requests().stream().filter(r -> r.startsWith("GET /api/material/publish/match")).count() == 2));
    }
}
