/*
 * Tests for the follow pages. followedAnchors() logs in, builds the account tab, taps 关注主播 and
 * returns the VideoActivity once it shows content. It covers two cases: live anchors listed above
 * the followed ones, and recommended anchors with follow buttons when the followed list comes back
 * empty. row() finds a list row by adapter position for clicking follow buttons. The other tests
 * open PoiAnswerDetailActivity and EditSelectSchoolActivity directly with extras, and check the
 * follow and unfollow requests, the selected state and the page each row opens.
 */
package com.sollavex.jrkq.user.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sollavex.jrkq.jrkq1.ui.personal.view.EditSelectSchoolActivity;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.ui.account.activity.PoiAnswerDetailActivity;
import com.sollavex.jrkq.user.ui.account.activity.VideoActivity;
import com.sollavex.jrkq1.app.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The follow pages: the followed anchors (those live now above them, recommended ones when none) and an expert's followed experts. */
@RunWith(RobolectricTestRunner.class)
public class FollowPagesTest {

    private static Activity followedAnchors(AppHost host) throws Exception {
        Account.logIn();
        Account.accountTab(host);
        Account.tapText(host, "关注主播");
        // More than three texts on screen is the sign that the page's content has arrived, beyond
        // its fixed titles.
        assertTrue(host.waitUntil(() -> host.top() instanceof VideoActivity && host.texts().size() > 3));
        return host.top();
    }

    @Test
    public void followedAnchorsShowTheLiveOnesAboveTheList() throws Exception {
        AppHost host = new AppHost();
        Activity page = followedAnchors(host);
        assertTrue(host.waitUntil(() -> host.texts().containsAll(Arrays.asList("主播阿杰", "球评老李", "聊天", "解说小美", "粉丝数 1.5万"))));
        // The living-anchors request carries userId=1001, which is the uid saved by
        // Account.logIn().
        assertTrue(AppHost.server().requests().contains("GET /api/user/follow/anchors/living?userId=1001"));
    }

    @Test
    public void followingNoAnchorShowsTheRecommendedOnes() throws Exception {
        AppHost host = new AppHost();
        // The empty answer for followed anchors is set before the page opens, so the page falls
        // back to the recommended list.
        AppHost.server().answer("/api/user/follow/anchors", 200, "{\"code\":200,\"msg\":\"ok\",\"data\":[]}");
        followedAnchors(host);
        assertTrue(host.waitUntil(() -> host.texts().containsAll(Arrays.asList("还没有关注主播", "看球达人", "粉丝 1.5万", "帖子 35", "绿茵之星"))));
        // The follow button g1n is taken from the row at adapter position 1.
        View follow = row(host.top(), 1).findViewById(R.id.g1n);
        follow.performClick();
        // The row is looked up again inside the condition, so the selected state is read from
        // whatever holder is bound when the follow answer arrives. The POST carries uid=3101.
        assertTrue(host.waitUntil(() -> AppHost.server().requests().contains("POST /api/user/follow uid=3101") && row(host.top(), 1).findViewById(R.id.g1n).isSelected()));
    }

    private static View row(Activity page, int position) {
        RecyclerView list = page.findViewById(R.id.list_recycler);
        // The result is null if the list has not bound that position yet, and itemView then
        // throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void anotherUsersFollowedExpertsAreFollowedFromTheirRowsAndOpenTheirPages() throws Exception {
        AppHost host = new AppHost();
        Account.logIn();
        // The extras userId 1024, indexType 3 and clickType 1 make the page list another user's
        // followed experts, under the title TA的关注.
        Activity page = host.start(Account.intent(PoiAnswerDetailActivity.class).putExtra("userId", "1024").putExtra("indexType", 3).putExtra("clickType", 1));
        assertTrue(host.waitUntil(() -> host.texts().containsAll(Arrays.asList("TA的关注", "球探老王"))));
        row(page, 0).findViewById(R.id.n8m).performClick();
        // The first row starts as followed, so tapping n8m sends an unfollow for uid=5001 and
        // clears the row's selected state.
        assertTrue(host.waitUntil(() -> AppHost.server().requests().contains("POST /api/user/unfollow uid=5001") && !row(page, 0).findViewById(R.id.n8m).isSelected()));
        row(page, 0).findViewById(R.id.nne).performClick();
        // Tapping nne starts the expert's page. Reading the next started activity from this page's
        // shadow gives its intent, which must carry userId 5001.
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(EditSelectSchoolActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("5001", opened.getStringExtra("userId"));
    }

    @Test
    public void anExpertsPageListsTheExpertsTheyFollow() throws Exception {
        AppHost host = new AppHost();
        Account.logIn();
        // The menu config is loaded before the expert page starts, so the page is built with the
        // server's switches.
        host.loadMenuConfig();
        Activity expert = host.start(Account.intent(EditSelectSchoolActivity.class).putExtra("userId", "1024").putExtra("type", 3));
        assertTrue(host.waitUntil(() -> host.texts().contains("关注 56")));
        // The nwp view, from the jrkq1 module's R class, opens the list of experts this user
        // follows.
        Account.tap(expert, com.sollavex.jrkq.jrkq1.R.id.nwp);
        assertTrue(host.waitUntil(() -> host.top() instanceof PoiAnswerDetailActivity && host.texts().contains("红单小李")));
        assertTrue(host.texts().containsAll(Arrays.asList("球探老王", "5连红", "10中8", "金牌专家", "V3")));
        assertEquals(View.VISIBLE, host.top().findViewById(R.id.list_recycler).getVisibility());
        // The experts list is requested with the page's userId 1024.
        assertTrue(AppHost.server().requests().contains("GET /api/user/follow/experts?userId=1024"));
    }
}
