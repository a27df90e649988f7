/*
 * Tests the message centre and the message list by starting each screen in an AppHost after
 * Account.logIn. Each test waits for visible texts, then checks both the UI and the request lines
 * the test server recorded. Server answers are replaced with AppHost.server().answer before the
 * request they should shape is sent. The last test posts a read event while a delete confirmation
 * is open, so the list reloads with a new order underneath the dialog.
 */
package com.sollavex.jrkq.user.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.ui.account.activity.QADExternalFormActivity;
import com.sollavex.jrkq.user.ui.account.activity.SettingPushActivity;
import com.sollavex.jrkq.user.ui.account.activity.UserSearchActivity;
import com.sollavex.jrkq1.app.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

/** The message centre, the message list with swipe-to-delete and read marking, and a system message. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Test
    public void messageCentreTabsAndASystemMessage() throws Exception {
        AppHost host = new AppHost();
        Account.logIn();
        host.start(Account.intent(SettingPushActivity.class));
        assertTrue(host.waitUntil(() -> host.texts().contains("点赞通知")));
        assertTrue(host.texts().containsAll(java.util.List.of("赞我的", "评论/回复", "系统", "球迷小王")));
        // Either the exact request line or any recorded request carrying both query values counts,
        // so the check does not depend on parameter order.
        assertTrue(Account.requested("GET /api/user/message/types?type=3&uid=1001")
                || AppHost.server().requests().stream().anyMatch(r -> r.contains("type=3") && r.contains("uid=1001")));
        // Tapping the like-notification entry opens QADExternalFormActivity, whose R.id.wd text is
        // the comment quoted in that notification.
        Account.tapText(host, "点赞通知");
        assertTrue(host.waitUntil(() -> host.top() instanceof QADExternalFormActivity));
        assertEquals("赞了你的评论：这球踢得漂亮", ((TextView) host.top().findViewById(R.id.wd)).getText().toString());
    }

    @Test
    public void listMarksReadAndDeletesBySwipeMenu() throws Exception {
        AppHost host = new AppHost();
        Account.logIn();
        Activity page = host.start(Account.intent(UserSearchActivity.class));
        assertTrue(host.waitUntil(() -> host.texts().contains("您的提现申请已到账")));
        // The list as first loaded shows exactly two 未读 labels, which the reload below must bring
        // down to one.
        assertEquals(2, Collections.frequency(host.texts(), "未读"));
        // after the read the server lists that message as read
        String read = new String(Files.readAllBytes(Paths.get("src/test/resources/server/api/user/message/list.json")), StandardCharsets.UTF_8);
        // Only the first isRead 0 in the list JSON becomes 1. The override has to be in place
        // before the tap, because the tap itself triggers the reload that reads it.
        AppHost.server().answer("/api/user/message/list", 200, read.replaceFirst("\"isRead\":0", "\"isRead\":1"));
        Account.tapText(host, "您的提现申请已到账");
        // Tapping message 11 posts a read with msgIndex 11; the page then fetches the list again,
        // seen as a second identical GET.
        assertTrue(host.waitUntil(() -> Account.requested("POST /api/user/message/read msgIndex=11")));
        assertTrue(host.waitUntil(() -> Collections.frequency(AppHost.server().requests(), "GET /api/user/message/list?uid=1001") >= 2));
        // the reload's own answer shows it read
        assertTrue(host.waitUntil(() -> Collections.frequency(host.texts(), "未读") == 1));

        RecyclerView list = page.findViewById(R.id.zc);
        // Idling lets the RecyclerView lay out, so the holder at position 0 exists before its
        // swipe-menu 删除 text is looked up.
        AppHost.idle();
        TextView delete = (TextView) Account.text(list.findViewHolderForAdapterPosition(0).itemView, "删除");
        Account.tap(delete);
        assertEquals("确定删除这条消息吗？", ((TextView) AppHost.dialog().findViewById(R.id.common_dialog_content)).getText().toString());
        AppHost.dialog().findViewById(R.id.common_dialog_sure).performClick();
        assertTrue(host.waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())));
        // The delete carries the id of the message at position 0. The list ends with two items.
        assertTrue(Account.requested("POST /api/user/message/delete msgId=11"));
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void emptyListShowsNoMessages() throws Exception {
        AppHost host = new AppHost();
        Account.logIn();
        AppHost.server().answer("/api/user/message/list", 200, "{\"code\":200,\"msg\":\"ok\",\"data\":[]}");
        host.start(Account.intent(UserSearchActivity.class));
        assertTrue(host.waitUntil(() -> host.texts().contains("暂无消息")));
    }

    @Test
    public void aDeleteConfirmedAfterTheListReloadedDeletesTheTappedMessage() throws Exception {
        AppHost host = new AppHost();
        Account.logIn();
        Activity page = host.start(Account.intent(UserSearchActivity.class));
        assertTrue(host.waitUntil(() -> host.texts().contains("您的提现申请已到账")));
        RecyclerView list = page.findViewById(R.id.zc);
        AppHost.idle();
        // The delete confirmation is opened here but not answered until after the list has
        // changed.
        Account.tap((TextView) Account.text(list.findViewHolderForAdapterPosition(0).itemView, "删除"));
        // In the new answer, message 13 sits ahead of 11. After the reload, position 0 no longer
        // holds the message whose delete was tapped.
        AppHost.server().answer("/api/user/message/list", 200, "{\"code\":200,\"msg\":\"ok\",\"data\":["
                + "{\"id\":13,\"content\":\"您的账号在新设备登录\",\"isRead\":0},{\"id\":12,\"content\":\"新春竞猜活动今晚开始\",\"isRead\":1},"
                + "{\"id\":11,\"content\":\"您的提现申请已到账\",\"isRead\":0}]}");
        // Posting 12 on KEY_USER_MESSAGE_READ makes the page reload the list while the dialog is
        // still open. The wait below confirms the new order is on screen.
        LiveEventBus.get("KEY_USER_MESSAGE_READ").post(12);
        assertTrue(host.waitUntil(() -> host.texts().indexOf("您的账号在新设备登录") >= 0
                && host.texts().indexOf("您的账号在新设备登录") < host.texts().indexOf("您的提现申请已到账")));
        AppHost.dialog().findViewById(R.id.common_dialog_sure).performClick();
        assertTrue(host.waitUntil(() -> Account.requested("POST /api/user/message/delete")));
        // The confirmed delete must still name message 11, the one under the tapped menu, not 13,
        // which now occupies position 0.
        assertEquals("11", AppHost.server().fields("POST /api/user/message/delete ").get("msgId"));
    }
}
