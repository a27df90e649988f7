/*
 * Checks the member pages under Robolectric: level, privileges and tasks, done tasks, ticket
 * exchange and its history, and the menu items. Each test builds an AppHost before anything else,
 * because its constructor clears the server's answers and the saved login. A test then sets a
 * special answer or logs in through LoginManager with logIn(). Screens are started by route or
 * intent, and results are read from the visible texts, toasts and the server's logged request
 * lines.
 */
package com.sollavex.jrkq.user.ui.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sollavex.jrkq.baselib.data.UserInfo;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.common.utils.SpUtil;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.ui.member.activity.CommentLikeActivity;
import com.sollavex.jrkq.user.ui.member.activity.DevOptionActivity;
import com.sollavex.jrkq.user.ui.member.activity.LiveRManLiActivity;
import com.sollavex.jrkq.user.ui.member.activity.SearchTeamPlayerSecondaryActivity;
import com.sollavex.jrkq.user.ui.member.activity.WebABFlagsActivity;
import com.sollavex.jrkq.user.ui.member.bean.MemberApplicationBean;
import com.sollavex.jrkq.user.ui.member.vm.MemberVM;
import com.sollavex.jrkq1.app.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Member level, tasks, privileges, ticket exchange and its history. */
@RunWith(RobolectricTestRunner.class)
public class MemberPagesTest {
    /**
     * Only the absence of this GET is checked, in the logged-out test.
     */
    private static final String LEVEL = "/api-usercenter/experience/level";

    /**
     * Saves a user and token straight into LoginManager without any login request. Called after
     * new AppHost(), which would otherwise clear them again.
     */
    private static void logIn() {
        UserInfo user = new com.google.gson.Gson().fromJson("{\"uid\":1001,\"nickName\":\"球迷小王\",\"token\":\"tk-1001\"}", UserInfo.class);
        LoginManager.saveUserInfo(user);
        LoginManager.saveToken("tk-1001");
    }

    /**
     * Matches on the start of the request line only. Adding the body after the path, as in the
     * exchange test, also checks the sent fields.
     */
    private static boolean requested(String prefix) {
        return AppHost.server().requests().stream().anyMatch(r -> r.startsWith(prefix));
    }

    private static Intent intentOf(Class<? extends Activity> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /**
     * The level ("1500" and the points still needed), the privileges ("10张") and the tasks arrive
     * as separate answers, each waited for in turn. Clicking the daily task tab loads that list.
     * The rule link opens the web page, whose text is awaited.
     */
    @Test
    public void memberPageShowsLevelsBenefitsProgressAndOpensTheRules() throws Exception {
        AppHost host = new AppHost();
        logIn();
        ARouter.getInstance().build("/USER/MyMemberActivity").navigation(RuntimeEnvironment.getApplication());
        assertTrue(host.waitUntil(() -> host.top() instanceof LiveRManLiActivity && host.texts().contains("10张")));
        // the level, the privileges and the tasks are three answers: each is waited for
        assertTrue(host.waitUntil(() -> host.texts().contains("1500")));
        assertTrue(host.texts().contains("加油! 还有150分升为更高级会员"));
        assertTrue(host.waitUntil(() -> host.texts().contains("绑定手机号")));
        host.top().findViewById(R.id.member_task_daily).performClick();
        assertTrue(host.waitUntil(() -> host.texts().contains("观看直播10分钟")));
        host.top().findViewById(R.id.member_rule).performClick();
        assertTrue(host.waitUntil(() -> host.top() instanceof WebABFlagsActivity && host.texts().contains("等级保级")));
    }

    /**
     * With no saved login, the page still renders its privileges but never sends the level GET.
     */
    @Test
    public void levelIsNotAskedForWithoutLogin() throws Exception {
        AppHost host = new AppHost();
        host.start(intentOf(LiveRManLiActivity.class));
        assertTrue(host.waitUntil(() -> host.texts().contains("10张")));
        assertFalse(requested("GET " + LEVEL));
    }

    /**
     * The second AppHost ends the first host's screens, and only after it is built is the empty
     * task answer set. The page then shows its empty text instead of the "首次关注" row.
     */
    @Test
    public void doneTasksListOrEmptyPage() throws Exception {
        AppHost host = new AppHost();
        host.start(intentOf(LiveRManLiActivity.class));
        assertTrue(host.waitUntil(() -> host.texts().contains("完成记录")));
        host.top().findViewById(R.id.member_task_history).performClick();
        assertTrue(host.waitUntil(() -> host.top() instanceof DevOptionActivity && host.texts().contains("首次关注")));
        assertTrue(host.waitUntil(() -> host.texts().contains("+20")));

        AppHost empty = new AppHost();
        AppHost.server().answer("/api-usercenter/experience/app/finished/task", 200, "{\"code\":200,\"msg\":\"ok\",\"data\":[]}");
        empty.start(intentOf(DevOptionActivity.class));
        assertTrue(empty.waitUntil(() -> requested("GET /api-usercenter/experience/app/finished/task")));
        // the empty answer's own page
        assertTrue(empty.waitUntil(() -> empty.texts().contains("暂无数据")));
        assertFalse(empty.texts().contains("首次关注"));
    }

    /**
     * The page starts with 250 tickets from the extra. Typing 25 at 10:1 shows 2.50. The click is
     * refused with a toast because 25 is not a multiple of 10, and no exchange is posted. After 20
     * is sent with rate 10, the count shows 230, which is 250 minus 20.
     */
    @Test
    public void exchangeChecksTheAmountAndSendsIt() throws Exception {
        AppHost host = new AppHost();
        Activity page = host.start(intentOf(CommentLikeActivity.class).putExtra("qiupiao_count", "250"));
        assertTrue(host.waitUntil(() -> host.texts().contains("10:1")));
        assertTrue(host.waitUntil(() -> host.texts().contains("3/2") && host.texts().contains("100.00/80.50")));
        EditText input = page.findViewById(R.id.ozt);
        input.setText("25");
        assertTrue(host.waitUntil(() -> host.texts().contains("2.50")));
        page.findViewById(R.id.ozu).performClick();
        AppHost.idle();
        assertEquals("兑换数量必须是10的倍数", ShadowToast.getTextOfLatestToast());
        assertFalse(requested("POST /api-integral/integral/exchange "));
        Thread.sleep(2100);
        input.setText("20");
        page.findViewById(R.id.ozu).performClick();
        assertTrue(host.waitUntil(() -> requested("POST /api-integral/integral/exchange exchangeAmount=20&exchangeRate=10")));
        assertTrue(host.waitUntil(() -> host.texts().contains("230")));
    }

    /**
     * The first host shows a successful and a failed row. The failing host's answer has code 500,
     * and its msg is shown on the page as the error.
     */
    @Test
    public void exchangeHistoryRowsAndErrorPage() throws Exception {
        AppHost host = new AppHost();
        host.start(intentOf(SearchTeamPlayerSecondaryActivity.class));
        assertTrue(host.waitUntil(() -> host.texts().contains("成功")));
        assertTrue(host.waitUntil(() -> host.texts().contains("失败") && host.texts().contains("10.00")));

        AppHost failing = new AppHost();
        AppHost.server().answer("/api-integral/integral/app/exchange/history", 200, "{\"code\":500,\"msg\":\"服务繁忙\",\"data\":null}");
        failing.start(intentOf(SearchTeamPlayerSecondaryActivity.class));
        assertTrue(failing.waitUntil(() -> failing.texts().contains("服务繁忙")));
    }

    /**
     * With the config answer shown, the items come out as ids 0, 3, 4 and 8. Setting riskFlag to
     * false adds id 2, so that flag alone decides item 2 here.
     */
    @Test
    public void menuFollowsTheConfigAndRiskFlag() throws Exception {
        AppHost host = new AppHost();
        AppHost.server().answer("/api/menu/config", 200, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"373\":1,\"378\":1,\"383\":1,\"372\":0}}");
        host.loadMenuConfig();
        MemberVM vm = new ViewModelProvider.AndroidViewModelFactory(RuntimeEnvironment.getApplication()).create(MemberVM.class);
        assertEquals(List.of(0, 3, 4, 8), ids(vm.getMenuItems()));
        SpUtil.putBoolean("riskFlag", false);
        assertEquals(List.of(0, 2, 3, 4, 8), ids(vm.getMenuItems()));
    }

    /**
     * Keeps the items' order, so the assertions also check the menu order.
     */
    private static List<Integer> ids(List<MemberApplicationBean> items) {
        List<Integer> ids = new ArrayList<>();
        for (MemberApplicationBean item : items) {
            ids.add(item.getId());
        }
        return ids;
    }
}
