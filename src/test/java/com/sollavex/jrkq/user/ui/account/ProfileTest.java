/*
 * Tests the profile screens: a nickname editor reached from AdLandingPageActivity, the avatar
 * picker in EnterpriseInviteActivity, and GroupSummaryActivity for collections and history. The
 * nickname tests share nicknameEditor, which opens the editor only after the GET to
 * /api/user/nickname/alter has been sent, because the editor's save state follows that answer. Any
 * override for that path must therefore be set before calling it. A successful save is checked
 * three ways: the activity finishes, the update POST carries the URL-encoded value, and
 * LoginManager's user info holds the new value.
 */
package com.sollavex.jrkq.user.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.common.widget.SuperTextView;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.ui.account.activity.AdLandingPageActivity;
import com.sollavex.jrkq.user.ui.account.activity.EditActivity;
import com.sollavex.jrkq.user.ui.account.activity.EnterpriseInviteActivity;
import com.sollavex.jrkq.user.ui.account.activity.GroupSummaryActivity;
import com.sollavex.jrkq1.app.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The profile: the nickname (the server permits a change first), the avatar, collections and history. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Returns the top activity only after the permission request is recorded and AppHost.idle has
     * run, so callers see the editor in its answered state.
     */
    private static Activity nicknameEditor(AppHost host) throws Exception {
        Account.logIn();
        host.start(Account.intent(AdLandingPageActivity.class).putExtra("userId", "1001"));
        assertTrue(host.waitUntil(() -> host.texts().contains("修改昵称")));
        Account.tapText(host, "修改昵称");
        assertTrue(host.waitUntil(() -> host.top() instanceof EditActivity && Account.requested("GET /api/user/nickname/alter")));
        AppHost.idle();
        return host.top();
    }

    /**
     * Types the name into R.id.ohc and taps R.id.ohx, the same control the refusal test expects to
     * be hidden.
     */
    private static void save(Activity editor, String name) {
        ((EditText) editor.findViewById(R.id.ohc)).setText(name);
        Account.tap(editor, R.id.ohx);
    }

    @Test
    public void nicknameIsCheckedLocallyThenAskedForAndSaved() throws Exception {
        AppHost host = new AppHost();
        Activity editor = nicknameEditor(host);
        assertEquals("球迷小王", ((SuperTextView) editor.findViewById(R.id.ohr)).getRightTextView().getText().toString());
        // A single character falls below the 2-24 range, so only the length toast appears.
        save(editor, "a");
        assertEquals("昵称长度需在2-24个字符之间", ShadowToast.getTextOfLatestToast());
        // Reusing the current name is rejected inline in R.id.oh2 rather than by a toast.
        save(editor, "球迷小王");
        assertEquals("新昵称与当前昵称相同", ((TextView) editor.findViewById(R.id.oh2)).getText().toString());
        save(editor, "新的昵称");
        assertTrue(host.waitUntil(editor::isFinishing));
        // The new name is sent as UTF-8 percent escapes in the form body.
        assertTrue(Account.requested("POST /api/user/info/update nickName=%E6%96%B0%E7%9A%84%E6%98%B5%E7%A7%B0"));
        assertEquals("新的昵称", LoginManager.getUserInfo().getNickName());
    }

    @Test
    public void nicknameChangeRefusedShowsTheServersPrompt() throws Exception {
        AppHost host = new AppHost();
        // The answer is set before nicknameEditor, so the first alter request already gets
        // updatedNickname false along with its prompt text.
        AppHost.server().answer("/api/user/nickname/alter", 200,
                "{\"code\":200,\"msg\":\"ok\",\"data\":{\"updatedNickname\":false,\"updateNicknamePrompt\":\"下次可修改时间：2026/03/01\"}}");
        Activity editor = nicknameEditor(host);
        // the refusal hides the save button once its answer is in
        assertTrue(host.waitUntil(() -> editor.findViewById(R.id.ohx).getVisibility() == View.GONE));
        // The server's prompt is shown verbatim in the same R.id.oh2 field the local checks use.
        assertEquals("下次可修改时间：2026/03/01", ((TextView) editor.findViewById(R.id.oh2)).getText().toString());
    }

    @Test
    public void avatarIsPickedFromTheServersIcons() throws Exception {
        AppHost host = new AppHost();
        Account.logIn();
        Activity page = host.start(Account.intent(EnterpriseInviteActivity.class));
        RecyclerView icons = page.findViewById(R.id.o27);
        // The icon list fills from the server with four entries. Confirm button R.id.o20 stays
        // disabled until an icon is picked.
        assertTrue(host.waitUntil(() -> icons.getAdapter().getItemCount() == 4));
        assertFalse(page.findViewById(R.id.o20).isEnabled());
        // The wait lets the holder at position 1 be laid out before it is clicked.
        assertTrue(host.waitUntil(() -> icons.findViewHolderForAdapterPosition(1) != null));
        icons.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(page.findViewById(R.id.o20).isEnabled());
        Account.tap(page, R.id.o20);
        assertTrue(host.waitUntil(page::isFinishing));
        // The second icon's URL is posted encoded, and the same URL is then stored in
        // LoginManager's user info.
        assertTrue(Account.requested("POST /api/user/info/update headImg=http%3A%2F%2F127.0.0.1%3A1%2Fi2.png"));
        assertEquals("http://127.0.0.1:1/i2.png", LoginManager.getUserInfo().getImg());
    }

    @Test
    public void collectionsAndHistoryListTheirTabsAndRemoveAnItem() throws Exception {
        AppHost host = new AppHost();
        // type 1 selects the collections view with its 头条, 贴子 and 微视频 tabs; type 2 further down
        // selects history, which has no 微视频 tab.
        Activity page = host.start(Account.intent(GroupSummaryActivity.class).putExtra("type", 1).putExtra("userId", 1001L));
        assertTrue(host.waitUntil(() -> host.texts().contains("欧冠：主队2比1逆转晋级")));
        assertTrue(host.texts().containsAll(java.util.List.of("我的收藏", "头条", "贴子", "微视频")));
        RecyclerView list = page.findViewById(R.id.list_recycler);
        // A long press asks for removal. Confirming posts removeConcerns with item id n1 and
        // leaves two items in the adapter.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        AppHost.dialog().findViewById(R.id.common_dialog_sure).performClick();
        assertTrue(host.waitUntil(() -> Account.requested("POST /api-news/app/news/favorites/removeConcerns/n1")));
        assertEquals(2, list.getAdapter().getItemCount());

        // History is started in a second AppHost, separate from the collections page.
        AppHost history = new AppHost();
        history.start(Account.intent(GroupSummaryActivity.class).putExtra("type", 2).putExtra("userId", 1001L));
        assertTrue(history.waitUntil(() -> history.texts().contains("赛前分析：德比战看点")));
        assertTrue(history.texts().contains("我的浏览") && !history.texts().contains("微视频"));
    }
}
