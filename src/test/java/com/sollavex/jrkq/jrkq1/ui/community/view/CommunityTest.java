/*
 * Covers the community tab's hot post list and a topic page. On the tab it checks loading,
 * refresh, load-more, praise and opening a post. On the topic page it checks the comments, the
 * report flow, the deleted state and the float-window limit kept by SuspensionManager.
 * openCommunityTab uses the same launch dialog steps as the other tabs, then picks the third item
 * of the main bar. Server answers are replaced per path before the action that fetches them.
 * Requests are checked as recorded strings or, for the report, as fields read from the POST.
 */
package com.sollavex.jrkq.jrkq1.ui.community.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollavex.jrkq.baselib.data.UserInfo;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.common.manager.levitation.suspension.SuspensionData;
import com.sollavex.jrkq.common.manager.levitation.suspension.SuspensionManager;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq1.ui.community.presenter.TopicDetailVM;
import com.sollavex.jrkq1.app.AppHost;
import com.sollavex.jrkq1.app.ui.main.TransActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The community tab (hot posts, praise, opening a post) and a post's page with its float-window limit. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

    /**
     * Saves uid 77 with a nickname. The praise and report tests call it before opening their
     * pages, and openCommunityTab saves no user of its own.
     */
    static void logIn() {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":77,\"nickName\":\"我\"}", UserInfo.class));
    }

    /**
     * Passes the launch dialog by checking ry and clicking r4, then clicks child 2 of
     * main_tab_bar. The fragment is looked up without a wait, and if none is found the test fails
     * with an AssertionError.
     */
    private static CommunityHotFragmentNew openCommunityTab(AppHost host) throws Exception {
        host.launch();
        assertTrue(host.waitUntil(() -> AppHost.dialog() != null));
        ((CheckBox) AppHost.dialog().findViewById(com.sollavex.jrkq1.R.id.ry)).setChecked(true);
        AppHost.dialog().findViewById(com.sollavex.jrkq1.R.id.r4).performClick();
        assertTrue(host.waitUntil(() -> host.top() instanceof TransActivity));
        TransActivity main = (TransActivity) host.top();
        ((LinearLayout) main.findViewById(com.sollavex.jrkq1.R.id.main_tab_bar)).getChildAt(2).performClick();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CommunityHotFragmentNew) {
                return (CommunityHotFragmentNew) fragment;
            }
        }
        throw new AssertionError("no community tab");
    }

    /**
     * The list is laid out at 720 by 4000 so that the rows asked for exist. It is laid out anew on
     * every call because a row can be rebound after a change.
     */
    private static View row(CommunityHotFragmentNew tab, int position) {
        RecyclerView list = tab.getView().findViewById(R.id.community_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Counts GET requests to the hot path, so a refresh shows up as a rise over the first load's
     * count.
     */
    private static long hotRequests() {
        return AppHost.server().requests().stream().filter(r -> r.startsWith("GET /api/community/post/hot")).count();
    }

    @Test
    public void hotPostsLoadRefreshAndLoadMoreAndAPostOpens() throws Exception {
        AppHost host = new AppHost();
        CommunityHotFragmentNew tab = openCommunityTab(host);
        // The first load gives four items. Item 0's nickname is read from the data, while a post's
        // text is waited for on screen.
        assertTrue(host.waitUntil(() -> tab.adapter.getData().size() == 4));
        assertEquals("新人报到", tab.adapter.getData().get(0).getNickname());
        assertTrue(host.waitUntil(() -> host.texts().contains("曼城今晚主场，你们觉得能零封对手吗？")));

        SmartRefreshLayout refresh = tab.getView().findViewById(R.id.community_refresh);
        // The new-post answer is emptied before the refresh. Afterwards the hot path must have
        // been asked again and the list must hold 3 items.
        AppHost.server().answer("/api/community/post/new", 200, "{\"code\":200,\"msg\":\"ok\",\"data\":[]}");
        long loads = hotRequests();
        assertTrue(refresh.autoRefresh());
        assertTrue(host.waitUntil(() -> hotRequests() > loads && tab.adapter.getData().size() == 3));

        // Load-more asks for page=2 and grows the list from 3 to 6, and item 5 has item type 2.
        assertTrue(refresh.autoLoadMore());
        assertTrue(host.waitUntil(() -> tab.adapter.getData().size() == 6));
        assertEquals(2, tab.adapter.getData().get(5).getItemType());
        assertTrue(AppHost.server().requests().stream().anyMatch(r -> r.startsWith("GET /api/community/post/hot") && r.contains("page=2")));
        // With an empty hot answer, a further load-more leaves 6 items. autoLoadMore then keeps
        // returning false, meaning the layout no longer starts loading more.
        AppHost.server().answer("/api/community/post/hot", 200, "{\"code\":200,\"msg\":\"ok\",\"data\":[]}");
        assertTrue(refresh.autoLoadMore());
        assertTrue(host.waitUntil(() -> !refresh.autoLoadMore()));
        assertEquals(6, tab.adapter.getData().size());

        // Row 0 opens GoodQuestionTempletePage with topicId 101 as a string extra.
        row(tab, 0).performClick();
        assertTrue(host.waitUntil(() -> host.top() instanceof GoodQuestionTempletePage));
        assertEquals("101", host.top().getIntent().getStringExtra("topicId"));
    }

    @Test
    public void praiseTogglesTheLikeAndItsCount() throws Exception {
        AppHost host = new AppHost();
        logIn();
        CommunityHotFragmentNew tab = openCommunityTab(host);
        assertTrue(host.waitUntil(() -> tab.adapter.getData().size() == 4));
        // The first click on nbp in row 2 unlikes: it POSTs like=0 for post 102 and the count
        // falls to 55. The second click likes again, giving 56 in both the data and
        // community_like_count.
        View like = row(tab, 2).findViewById(R.id.nbp);
        like.performClick();
        assertTrue(host.waitUntil(() -> !tab.adapter.getData().get(2).isLike()));
        assertEquals(55, tab.adapter.getData().get(2).getLikeCount());
        assertTrue(AppHost.server().requests().contains("POST /api/community/post/praise like=0&postId=102"));
        row(tab, 2).findViewById(R.id.nbp).performClick();
        assertTrue(host.waitUntil(() -> tab.adapter.getData().get(2).isLike()));
        assertEquals(56, tab.adapter.getData().get(2).getLikeCount());
        assertEquals("56", ((TextView) row(tab, 2).findViewById(R.id.community_like_count)).getText().toString());

        // Once the praise path answers code 500 with a msg, a third praise request is still sent.
        // The item stays liked at 56, and the toast shows that msg.
        AppHost.server().answer("/api/community/post/praise", 200, "{\"code\":500,\"msg\":\"操作太频繁\"}");
        row(tab, 2).findViewById(R.id.nbp).performClick();
        assertTrue(host.waitUntil(() -> AppHost.server().requests().stream().filter(r -> r.contains("praise")).count() == 3));
        // the refusal's own answer tells its message
        assertTrue(host.waitUntil(() -> "操作太频繁".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(tab.adapter.getData().get(2).isLike());
        assertEquals(56, tab.adapter.getData().get(2).getLikeCount());
    }

    @Test
    public void aFailedListShowsTheEmptyPage() throws Exception {
        AppHost host = new AppHost();
        // An HTTP 500 for the hot list must end on the empty page with no items in the adapter.
        AppHost.server().answer("/api/community/post/hot", 500, "{}");
        CommunityHotFragmentNew tab = openCommunityTab(host);
        assertTrue(host.waitUntil(() -> host.texts().contains("暂无帖子")));
        assertEquals(0, tab.adapter.getData().size());
    }

    /**
     * Starts the topic page for topic 101 and returns it only after its list holds four items.
     */
    private GoodQuestionTempletePage openTopic(AppHost host) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodQuestionTempletePage.class).putExtra("topicId", "101");
        GoodQuestionTempletePage page = (GoodQuestionTempletePage) host.start(intent);
        RecyclerView list = page.findViewById(R.id.rv_base_list);
        assertTrue(host.waitUntil(() -> list.getAdapter().getItemCount() == 4));
        return page;
    }

    @Test
    public void topicPageShowsTheTopicItsCommentsAndTheFloatWindowLimit() throws Exception {
        AppHost host = new AppHost();
        // The manager is cleared and then filled with exactly MAX topic entries t0 upward, so the
        // page opens with every float slot taken.
        SuspensionManager.getInstance().clear();
        for (int i = 0; i < SuspensionManager.MAX; i++) {
            SuspensionManager.getInstance().add(new SuspensionData("t" + i, "", "帖子" + i, SuspensionData.TYPE_TOPIC, i));
        }
        GoodQuestionTempletePage page = openTopic(host);
        assertTrue(host.texts().contains("曼城今晚主场，你们觉得能零封对手吗？欢迎讨论。"));
        assertTrue(host.texts().contains("全部评论 2"));
        // While the slots are full, n4i is drawn from rhs. Overlay permission is granted before
        // the click, and the click brings up the full-slots tip; confirming it leaves the page
        // open.
        ImageView floatButton = page.findViewById(R.id.n4i);
        assertEquals(R.drawable.rhs, Shadows.shadowOf(floatButton.getDrawable()).getCreatedFromResId());
        ShadowSettings.setCanDrawOverlays(true);
        floatButton.performClick();
        Dialog tip = AppHost.dialog();
        assertTrue(host.texts().contains("浮窗已满，清理后继续新增"));
        tip.findViewById(com.sollavex.jrkq.baselib.R.id.common_dialog_sure).performClick();
        assertFalse(page.isFinishing());

        // Removing t0 frees one slot. onResume is called by hand so the button is redrawn from
        // rhp, and the click then adds topic 101 and finishes the page.
        SuspensionManager.getInstance().remove("t0");
        page.onResume();
        assertEquals(R.drawable.rhp, Shadows.shadowOf(floatButton.getDrawable()).getCreatedFromResId());
        floatButton.performClick();
        assertTrue(SuspensionManager.getInstance().contains("101"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void reportingACommentReportsThatComment() throws Exception {
        AppHost host = new AppHost();
        logIn();
        GoodQuestionTempletePage page = openTopic(host);
        // The long press waits until reportReasonResult has delivered once.
        boolean[] reasonsIn = {false};
        page.getViewModel(TopicDetailVM.class).reportReasonResult.observe(page, result -> reasonsIn[0] = true);
        assertTrue(host.waitUntil(() -> reasonsIn[0]));
        RecyclerView list = page.findViewById(R.id.rv_base_list);
        // Row 2 is laid out and long-pressed. The dialog's entries are then found by their shown
        // text, first the report entry and then a reason.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        list.findViewHolderForAdapterPosition(2).itemView.performLongClick();
        ArrayList<View> report = new ArrayList<>();
        AppHost.dialog().getWindow().getDecorView().findViewsWithText(report, "举报", View.FIND_VIEWS_WITH_TEXT);
        report.get(0).performClick();
        ArrayList<View> reason = new ArrayList<>();
        AppHost.dialog().getWindow().getDecorView().findViewsWithText(reason, "垃圾广告", View.FIND_VIEWS_WITH_TEXT);
        reason.get(0).performClick();
        // fields reads the recorded report POST. Its postId must be 201, the comment in row 2, not
        // topic 101.
        assertTrue(host.waitUntil(() -> !AppHost.server().fields("POST /api/community/post/report ").isEmpty()));
        assertEquals("201", AppHost.server().fields("POST /api/community/post/report ").get("postId"));
    }

    @Test
    public void aDeletedTopicShowsItsEmptyPage() throws Exception {
        AppHost host = new AppHost();
        // The topic detail answer carries code 99500, and topic 9 must then show the deleted page.
        AppHost.server().answer("/api/community/topic/detail", 200, "{\"code\":99500,\"msg\":\"deleted\"}");
        host.start(new Intent(RuntimeEnvironment.getApplication(), GoodQuestionTempletePage.class).putExtra("topicId", "9"));
        assertTrue(host.waitUntil(() -> host.texts().contains("该帖子已被删除")));
    }
}
