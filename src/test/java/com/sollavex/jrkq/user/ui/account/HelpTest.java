/*
 * Tests for the help and account screens against AppHost's fake server. DbConfigActivity with type
 * 1 is the FAQ, and with type 2 the feedback form. ScheduleCalendarActivity resets the password
 * using a token it receives from the user info answer, and GroupChainListActivity sets a password
 * from two matching entries. DWPromptActivity's agreement text holds a link to a web page, and
 * StandardWebActivity shows the barrage rules. type() and setPassword() fill inputs, and token()
 * reads the reset page's private field so that its state can be checked between steps.
 */
package com.sollavex.jrkq.user.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.sollavex.jrkq.baselib.utils.StringParser;
import com.sollavex.jrkq.baselib.web.WebActivity;
import com.sollavex.jrkq.common.api.H5UrlConstant;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.ui.account.activity.DWPromptActivity;
import com.sollavex.jrkq.user.ui.account.activity.DbConfigActivity;
import com.sollavex.jrkq.user.ui.account.activity.GroupChainListActivity;
import com.sollavex.jrkq.user.ui.account.activity.ScheduleCalendarActivity;
import com.sollavex.jrkq.user.ui.account.activity.StandardWebActivity;
import com.sollavex.jrkq1.app.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

/** FAQ and feedback, finding and setting the password, the agreement links and the barrage rules. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    private static void type(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    @Test
    public void faqListsAnswersAndFeedbackIsSent() throws Exception {
        AppHost host = new AppHost();
        host.start(Account.intent(DbConfigActivity.class).putExtra("type", 1));
        // With the default answer, the FAQ shows its entries.
        assertTrue(host.waitUntil(() -> host.texts().contains("球钻为虚拟商品，充值后不支持退款。")));

        // A second host is started after the FAQ answer is replaced with code 500 inside an HTTP
        // 200 body. The page then shows the body's msg.
        AppHost failing = new AppHost();
        AppHost.server().answer("/api/user/faq/list", 200, "{\"code\":500,\"msg\":\"服务繁忙\",\"data\":null}");
        failing.start(Account.intent(DbConfigActivity.class).putExtra("type", 1));
        assertTrue(failing.waitUntil(() -> failing.texts().contains("服务繁忙")));

        // The feedback form is opened on the first host, so the failing FAQ answer does not come
        // into it.
        Activity feedback = host.start(Account.intent(DbConfigActivity.class).putExtra("type", 2));
        assertTrue(host.texts().contains("意见反馈"));
        Account.tap(feedback, R.id.feedback_submit);
        // Submitting with no content shows a toast straight away, with no wait.
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.feedback_content, "比分刷新慢");
        Account.tap(feedback, R.id.feedback_submit);
        // The thanks toast comes after the server's answer, so the test waits for it.
        assertTrue(host.waitUntil(() -> "感谢您的反馈".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(Account.requested("POST /api/user/feedback"));
    }

    @Test
    public void findPasswordSendsTheCodeThenResetsWithTheToken() throws Exception {
        AppHost host = new AppHost();
        Account.logIn();
        Activity page = host.start(Account.intent(ScheduleCalendarActivity.class)
                .putExtra("info", LoginManager.getUserInfo()).putExtra("encryPhone", "138****8000"));
        assertTrue(host.texts().contains("138****8000"));
        // Tapping ohv first asks for the user info, then sends the SMS code request with type=3.
        Account.tap(page, R.id.ohv);
        assertTrue(host.waitUntil(() -> Account.requested("GET /api/user/info")));
        // the info's own answer hands the page the user's tk, which the reset sends
        assertTrue(host.waitUntil(() -> "tk-1001".equals(token(page))));
        assertTrue(AppHost.server().requests().stream().anyMatch(r -> r.startsWith("POST /api/user/sms/send") && r.contains("type=3")));
        type(page, R.id.nyj, "12345");
        // A five-digit code leaves the reset button ohx disabled, and the six-digit code that
        // follows lets the tap go through.
        assertTrue(!page.findViewById(R.id.ohx).isEnabled());
        type(page, R.id.nyj, "123456");
        type(page, R.id.ohh, "abc123");
        Account.tap(page, R.id.ohx);
        // The page finishes once the reset succeeds. The logged request must then carry the token,
        // the code and the new password.
        assertTrue(host.waitUntil(page::isFinishing));
        assertTrue(AppHost.server().requests().stream().anyMatch(r -> r.startsWith("POST /api/user/password/reset")
                && r.contains("tk=tk-1001") && r.contains("code=123456") && r.contains("password=abc123")));
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordIsSetWhenBothEntriesMatch() throws Exception {
        AppHost host = new AppHost();
        Account.logIn();
        Activity page = host.start(Account.intent(GroupChainListActivity.class));
        assertTrue(host.waitUntil(() -> host.texts().contains("设置密码")));
        // g7o is a plain EditText that takes the code. g7d and g7q are groups whose first child is
        // the input, so setPassword is used for them.
        type(page, R.id.g7o, "123456");
        setPassword(page, R.id.g7d, "abc123");
        setPassword(page, R.id.g7q, "abc124");
        Account.tap(page, R.id.g7x);
        // Different entries show a toast and leave the page open, so the test can correct the
        // second entry and tap again.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        setPassword(page, R.id.g7q, "abc123");
        Account.tap(page, R.id.g7x);
        assertTrue(host.waitUntil(page::isFinishing));
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        // Map.of pins the exact fields sent: the password passed through StringParser.encode, and
        // the plain code. Any extra field would fail the comparison.
        assertEquals(Map.of("password", StringParser.encode("abc123"), "code", "123456"),
                AppHost.server().fields("POST /api/user/password/update"));
    }

    /** The tk the find-password page holds for its reset. */
    private static String token(Activity page) {
        try {
            // The private token field is read through reflection. If the field is missing or
            // cannot be read, the AssertionError makes the test fail rather than pass quietly.
            Field token = ScheduleCalendarActivity.class.getDeclaredField("token");
            token.setAccessible(true);
            return (String) token.get(page);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void setPassword(Activity page, int id, String text) {
        // The field is cast to ViewGroup, and its child 0 must be the EditText.
        android.view.ViewGroup field = page.findViewById(id);
        ((EditText) field.getChildAt(0)).setText(text);
    }

    @Test
    public void agreementLinksAndBarrageRules() throws Exception {
        AppHost host = new AppHost();
        Account.logIn();
        Activity prompt = host.start(Account.intent(DWPromptActivity.class));
        assertTrue(host.waitUntil(() -> host.texts().contains("QQ 800012345")));
        Spanned links = (Spanned) ((TextView) prompt.findViewById(R.id.ozm)).getText();
        // Calling the first ClickableSpan's onClick directly opens the link without working out
        // where the span sits on screen.
        links.getSpans(0, links.length(), ClickableSpan.class)[0].onClick(prompt.findViewById(R.id.ozm));
        assertTrue(host.waitUntil(() -> host.top() instanceof WebActivity));
        // The link opens WebActivity, whose url extra must equal the live agreement URL.
        assertEquals(H5UrlConstant.getLiveAgreementUrl(), host.top().getIntent().getStringExtra("url"));

        host.start(Account.intent(StandardWebActivity.class));
        // The first shown text ends with the title 弹幕规则. The full text list is the failure
        // message.
        assertTrue(host.texts().toString(), host.texts().get(0).endsWith("弹幕规则"));
        // The rules body g7p must contain the first rule.
        assertTrue(((TextView) host.top().findViewById(R.id.g7p)).getText().toString().contains("1、严禁发送广告类弹幕；"));
    }
}
