/*
 * Runs the user module's login and sign-up flows end to end under Robolectric. Each test builds a
 * new AppHost first, which resets the server's answers and the saved login, then swaps in any
 * special answer it needs. Screens are opened by route or intent, fields are filled by id, and
 * clicks go through tap(). Outcomes are read from the server's logged request lines, the error
 * text views, toasts, dialogs, the top activity, and the user and token LoginManager saved.
 */
package com.sollavex.jrkq.user.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.common.utils.SpUtil;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.ui.account.AccountFragment;
import com.sollavex.jrkq.user.ui.account.activity.PrivacyWebItemActivity;
import com.sollavex.jrkq.user.ui.account.activity.RegisterCompleteActivity;
import com.sollavex.jrkq.user.utils.ButtonUtils;
import com.sollavex.jrkq1.app.AppHost;
import com.sollavex.jrkq1.app.ui.main.TransActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

/** Login by code or password, third-party login with phone binding, and the two-step sign-up. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** The fast-tap guard remembers the last tap across tests, whose clocks all start alike. */
    @Before
    public void forgetLastTap() {
        // Records a tap at this test's starting clock. The first tap() then lands 600 ms after it
        // rather than near a later time left over from an earlier test.
        ButtonUtils.isFastDoubleClick(View.NO_ID);
    }

    /**
     * True if any logged request line starts with the prefix and contains the part. An empty part
     * matches every request under that prefix.
     */
    private static boolean requested(String prefix, String part) {
        return AppHost.server().requests().stream().anyMatch(r -> r.startsWith(prefix) && r.contains(part));
    }

    /**
     * ARouter only records the start with the application context, and waitUntil then launches it.
     * This wait allows 30 s instead of the default 20 s.
     */
    private static Activity openLogin(AppHost host) throws Exception {
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(RuntimeEnvironment.getApplication());
        assertTrue(host.waitUntil(() -> host.top() instanceof LoginRegisterActivity, 30_000));
        return host.top();
    }

    /** A tap as a user makes it, a moment after the last one (quick repeats are dropped). */
    private static void tap(Activity activity, int id) {
        // Moves the main looper's clock 600 ms ahead and runs whatever falls due, so consecutive
        // taps are never close enough for the guard to drop them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        activity.findViewById(id).performClick();
    }

    /** Switches to the password tab, which unticks the agreement, and ticks it again. */
    private static void passwordTab(Activity login) {
        // Clicking the parent of title view 1 selects the second tab, just as a user's tap on that
        // tab would.
        SlidingTabLayout tabs = login.findViewById(R.id.omg);
        ((View) tabs.getTitleView(1).getParent()).performClick();
        tap(login, R.id.r7);
        tap(login, R.id.r7);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The code is requested first, and the toast confirms the send succeeded before the code is
     * typed. The login request carries the code in its password field.
     */
    @Test
    public void codeLoginSavesTheUserAndCloses() throws Exception {
        AppHost host = new AppHost();
        Activity login = openLogin(host);
        type(login, R.id.nyg, "13800138000");
        tap(login, R.id.ohv);
        assertTrue(host.waitUntil(() -> requested("POST /api/user/sms/send", "mobile=13800138000")));
        assertTrue(host.waitUntil(() -> "验证码发送成功！".equals(ShadowToast.getTextOfLatestToast())));
        type(login, R.id.nyj, "123456");
        tap(login, R.id.omd);
        assertTrue(host.waitUntil(login::isFinishing));
        // The trailing space after the path keeps "/api/user/login/account" and other longer paths
        // from matching.
        assertTrue(requested("POST /api/user/login ", "password=123456"));
        assertTrue(requested("GET /api/user/info", ""));
        assertTrue(LoginManager.isLogin());
        // The nickname, area number and token come from the server's default login and user-info
        // answers, so all three show that the page stored both answers.
        assertEquals("球迷小王", LoginManager.getUserInfo().getNickName());
        assertEquals("86", LoginManager.getUserInfo().getAreaNo());
        assertEquals("tk-1001", LoginManager.getToken());
    }

    /**
     * "abc" is refused on the page with the ww message and no request. "abc123" passes, and the
     * login then goes to the account endpoint with the phone as username.
     */
    @Test
    public void passwordLoginOnTheSecondTab() throws Exception {
        AppHost host = new AppHost();
        Activity login = openLogin(host);
        passwordTab(login);
        assertEquals(View.VISIBLE, login.findViewById(R.id.omk).getVisibility());
        type(login, R.id.nyg, "13800138000");
        type(login, R.id.omn, "abc");
        tap(login, R.id.omd);
        assertEquals(login.getString(R.string.ww), ((TextView) login.findViewById(R.id.o3y)).getText().toString());
        type(login, R.id.omn, "abc123");
        tap(login, R.id.omd);
        assertTrue(host.waitUntil(login::isFinishing));
        assertTrue(requested("POST /api/user/login/account", "username=13800138000"));
        assertTrue(LoginManager.isLogin());
    }

    /**
     * The server refuses with its own code and message. The page shows that message and clears the
     * code field. Then a seven-digit phone fails the local check, which shows the wy string
     * without reaching the server.
     */
    @Test
    public void refusedLoginShowsTheServerMessage() throws Exception {
        AppHost host = new AppHost();
        AppHost.server().answer("/api/user/login", 200, "{\"code\":132001,\"msg\":\"验证码错误\",\"data\":null}");
        Activity login = openLogin(host);
        type(login, R.id.nyg, "13800138000");
        type(login, R.id.nyj, "123456");
        tap(login, R.id.omd);
        TextView error = login.findViewById(R.id.o3y);
        assertTrue(host.waitUntil(() -> "验证码错误".equals(error.getText().toString())));
        assertEquals("", ((EditText) login.findViewById(R.id.nyj)).getText().toString());
        assertFalse(LoginManager.isLogin());
        type(login, R.id.nyg, "1380013");
        tap(login, R.id.omd);
        assertEquals(login.getString(R.string.wy), error.getText().toString());
    }

    /**
     * The third-party button starts an activity for a result with request code 10087. The test
     * plays that result back itself, and the app then posts the auth and opens the phone-binding
     * page. The bind page's result intent is handed back to the login page. The request intent
     * names ThirdBindPhoneActivity so Robolectric can match it to the request the login page made,
     * after which the login page saves the user and closes.
     */
    @Test
    public void thirdPartyLoginThenBindPhone() throws Exception {
        AppHost host = new AppHost();
        Activity login = openLogin(host);
        tap(login, R.id.gy5);
        ShadowActivity.IntentForResult auth = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(10087, auth.requestCode);
        shadowOf(login).receiveResult(auth.intent, Activity.RESULT_OK,
                new Intent().putExtra("openId", "qq-openid-1").putExtra("accessToken", "at").putExtra("nickName", "QQ用户"));
        assertTrue(host.waitUntil(() -> host.top() instanceof ThirdBindPhoneActivity));
        assertTrue(requested("POST /api/user/third/auth", "thirdType=QQ"));
        Activity bind = host.top();
        type(bind, R.id.et_phone, "13800138000");
        type(bind, R.id.et_code, "123456");
        tap(bind, R.id.tv_submit);
        assertTrue(host.waitUntil(bind::isFinishing));
        assertTrue(requested("POST /api/user/third/login", "mobile=13800138000"));
        assertTrue(requested("POST /api/user/third/login", "platform=8"));
        Intent bound = shadowOf(bind).getResultIntent();
        shadowOf(login).receiveResult(new Intent(login, ThirdBindPhoneActivity.class), Activity.RESULT_OK, bound);
        assertTrue(host.waitUntil(login::isFinishing));
        assertEquals("球迷小王", LoginManager.getUserInfo().getNickName());
    }

    /**
     * Step one checks the code: "12" is refused with the cu string, and "123456" posts register/tk
     * and shows the step-two view. Step two refuses an empty nickname and a letters-only password.
     * The final register request must combine step one's mobile and code with the tk from the
     * register/tk answer, and its trailing-space prefix excludes register/tk.
     */
    @Test
    public void signUpInTwoSteps() throws Exception {
        AppHost host = new AppHost();
        Activity page = host.start(new Intent(RuntimeEnvironment.getApplication(), MsgPrivateSendActivity.class));
        type(page, R.id.nyg, "13800138000");
        type(page, R.id.nyj, "12");
        tap(page, R.id.om3);
        TextView phoneError = page.findViewById(R.id.o3y);
        assertEquals(page.getString(R.string.cu), phoneError.getText().toString());
        type(page, R.id.nyj, "123456");
        tap(page, R.id.om3);
        assertTrue(host.waitUntil(() -> page.findViewById(R.id.oml).getVisibility() == View.VISIBLE));
        assertTrue(requested("POST /api/user/register/tk", "code=123456"));
        assertEquals(page.getString(R.string.cl), ((TextView) page.findViewById(R.id.qz)).getText().toString());
        TextView nameError = page.findViewById(R.id.ov4);
        tap(page, R.id.o33);
        assertEquals("昵称为空，请重新输入", nameError.getText().toString());
        type(page, R.id.om2, "新球迷");
        type(page, R.id.omn, "abcdef");
        tap(page, R.id.o33);
        assertEquals(page.getString(R.string.ww), nameError.getText().toString());
        type(page, R.id.omn, "abc123");
        tap(page, R.id.o33);
        assertTrue(host.waitUntil(() -> LoginManager.isLogin() && "球迷小王".equals(LoginManager.getUserInfo().getNickName())));
        assertEquals(Map.of("mobile", "13800138000", "password", "abc123", "code", "123456", "tk", "reg-tk-1",
                "nickname", "新球迷"), AppHost.server().fields("POST /api/user/register "));
        assertEquals("86", LoginManager.getUserInfo().getAreaNo());
    }

    /**
     * The account login is answered with code 500 and an empty msg. The first two errors are local
     * checks that send no request. The last shows the page's generic failure text, since the
     * answer gives no message to show.
     */
    @Test
    public void loginErrorsTellWhatFailed() throws Exception {
        AppHost host = new AppHost();
        AppHost.server().answer("/api/user/login/account", 200, "{\"code\":500,\"msg\":\"\",\"data\":null}");
        Activity login = openLogin(host);
        TextView error = login.findViewById(R.id.o3y);
        type(login, R.id.nyg, "13800138000");
        type(login, R.id.nyj, "12");
        tap(login, R.id.omd);
        assertEquals("请输入正确的验证码", error.getText().toString());
        passwordTab(login);
        type(login, R.id.omn, "abc");
        tap(login, R.id.omd);
        assertEquals("密码为6到12位字母和数字组合", error.getText().toString());
        type(login, R.id.omn, "abc123");
        tap(login, R.id.omd);
        assertTrue(host.waitUntil(() -> "请求失败，请重试".equals(error.getText().toString())));
        assertFalse(LoginManager.isLogin());
    }

    /**
     * The first password login goes out with forceLogin=0 and is answered "logged in elsewhere".
     * The page then shows a dialog carrying the r1u string, and confirming it resends the same
     * login with forceLogin=1.
     */
    @Test
    public void loginElsewhereAsksBeforeForcingIt() throws Exception {
        AppHost host = new AppHost();
        AppHost.server().answer("/api/user/login/account", 200, "{\"code\":132007,\"msg\":\"已在其他设备登录\",\"data\":null}");
        Activity login = openLogin(host);
        passwordTab(login);
        type(login, R.id.nyg, "13800138000");
        type(login, R.id.omn, "abc123");
        tap(login, R.id.omd);
        assertTrue(host.waitUntil(() -> host.texts().contains(login.getString(R.string.r1u))));
        assertTrue(requested("POST /api/user/login/account", "forceLogin=0"));
        AppHost.dialog().findViewById(com.sollavex.jrkq1.R.id.common_dialog_sure).performClick();
        assertTrue(host.waitUntil(() -> requested("POST /api/user/login/account", "forceLogin=1")));
    }

    /**
     * The presenter is created straight from the view-model factory, with no activity. The code is
     * sent with type=2, then the password is reset with the code. The login is then made with the
     * new password, and its token comes from the server's login/password answer.
     */
    @Test
    public void findPasswordSendsTheCodeResetsAndLogsIn() throws Exception {
        AppHost host = new AppHost();
        UserFindPassPresenter vm = new ViewModelProvider.AndroidViewModelFactory(RuntimeEnvironment.getApplication())
                .create(UserFindPassPresenter.class);
        vm.sendAuthCode("13800138000", "86");
        assertTrue(host.waitUntil(() -> requested("POST /api/user/sms/send", "type=2")));
        vm.resetPassword("13800138000", "abc123", "123456");
        assertTrue(host.waitUntil(() -> requested("POST /api/user/password/find", "code=123456")));
        vm.login("13800138000", "abc123");
        assertTrue(host.waitUntil(() -> "tk-pw-1".equals(LoginManager.getToken())));
        assertTrue(requested("POST /api/user/login/password", "userNo=13800138000"));
    }

    /**
     * An answer with isRes "1" leads to RegisterCompleteActivity instead of closing the login. The
     * device report sends the channel stored under SP_CHANNEL_NUM as deviceId. The login page only
     * finishes after the done button, with the answer's token kept.
     */
    @Test
    public void firstCodeLoginRegistersAndReportsTheChannel() throws Exception {
        AppHost host = new AppHost();
        AppHost.server().answer("/api/user/login", 200, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"uid\":1003,\"nickName\":\"新球迷\",\"token\":\"tk-1003\",\"isRes\":\"1\"}}");
        SpUtil.putString("SP_CHANNEL_NUM", "ch-7");
        Activity login = openLogin(host);
        type(login, R.id.nyg, "13800138000");
        type(login, R.id.nyj, "123456");
        tap(login, R.id.omd);
        assertTrue(host.waitUntil(() -> host.top() instanceof RegisterCompleteActivity));
        // the report goes out beside the page's delayed opening: wait for it to arrive
        assertTrue(host.waitUntil(() -> requested("POST /api/user/login/device", "deviceId=ch-7")));
        assertTrue(host.texts().contains("新球迷"));
        tap(host.top(), R.id.register_complete_done);
        assertTrue(host.waitUntil(login::isFinishing));
        assertEquals("tk-1003", LoginManager.getToken());
    }

    /**
     * The menu config must be loaded before the main page starts, and tab-bar child 3 is the
     * account tab. AppHost.idle() lets the account fragment finish laying out before its login
     * entry is clicked. After logging in, the main page is back on top showing the nickname. The
     * logout then goes through the settings page and a confirm dialog, and afterwards the account
     * tab offers login again and the server saw the logout.
     */
    @Test
    public void accountTabShowsTheLoginAndTheLogout() throws Exception {
        AppHost host = new AppHost();
        host.loadMenuConfig();
        Activity main = host.start(new Intent(RuntimeEnvironment.getApplication(), TransActivity.class));
        LinearLayout bar = main.findViewById(com.sollavex.jrkq1.R.id.main_tab_bar);
        bar.getChildAt(3).performClick();
        assertTrue(host.waitUntil(() -> host.texts().contains("点击登录")));
        View account = ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AccountFragment).findFirst().get().getView();
        AppHost.idle();
        account.findViewById(R.id.g1c).performClick();
        assertTrue(host.waitUntil(() -> host.top() instanceof RadioSettingActivity, 30_000));
        Activity login = host.top();
        type(login, R.id.nyg, "13800138000");
        type(login, R.id.nyj, "123456");
        tap(login, R.id.omd);
        assertTrue(host.waitUntil(() -> host.top() == main && host.texts().contains("球迷小王")));
        account.findViewById(R.id.s0).performClick();
        assertTrue(host.waitUntil(() -> host.top() instanceof PrivacyWebItemActivity));
        tap(host.top(), R.id.ohs);
        assertTrue(host.waitUntil(() -> AppHost.dialog() != null && host.texts().contains("确定退出登录吗？")));
        AppHost.dialog().findViewById(com.sollavex.jrkq1.R.id.common_dialog_sure).performClick();
        assertTrue(host.waitUntil(() -> host.top() == main && host.texts().contains("点击登录")));
        assertFalse(LoginManager.isLogin());
        assertTrue(requested("POST /api/user/logout", ""));
    }
}
