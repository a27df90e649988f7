/*
 * Opens the circle home, ConfirmAccountActivity, for circle 7 against the AppHost test server and
 * checks the shown info, the post count and the exact post-list requests that sorting and the
 * recommend filter send. Because frames are paused, views get their size only through the layout
 * helper: open lays out once after the circle name arrives, and the empty case lays out again
 * after the posts request. The @After hook unpauses frames so no later test starts paused.
 */
package com.sollavex.jrkq.circle.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq1.app.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * A circle's home: its info, its posts, and sorting that reloads the posts. The page's app bar
 * asks for a new layout at every layout, so frames are paused and the page is laid out by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {

    private ConfirmAccountActivity open(AppHost host) throws Exception {
        // Paused before the activity starts, so none of its frames run; resumeFrames undoes this.
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmAccountActivity.class).putExtra("circle_id", 7L);
        ConfirmAccountActivity circle = (ConfirmAccountActivity) host.start(intent);
        // Waits for the circle name from the server, so the info has loaded before the first
        // layout.
        assertTrue(host.waitUntil(() -> "英超圈".contentEquals(((TextView) circle.findViewById(R.id.c6)).getText())));
        layout(circle);
        return circle;
    }

    private static void layout(ConfirmAccountActivity circle) {
        View decor = circle.getWindow().getDecorView();
        // Measures and lays out the whole window at an exact 720 by 1280 in place of a drawn
        // frame.
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
    }

    private static int posts(ConfirmAccountActivity circle) {
        RecyclerView list = circle.findViewById(R.id.community_list);
        // -1 means the list view is not in the layout yet, which keeps it apart from an empty
        // list's 0.
        return list == null ? -1 : list.getAdapter().getItemCount();
    }

    private static boolean requested(String request) {
        // Matches whole request strings, method, path and query in order, so the order of the
        // parameters matters.
        return AppHost.server().requests().contains(request);
    }

    @After
    public void resumeFrames() {
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void showsTheCircleAndItsPostsAndSortingReloadsThem() throws Exception {
        AppHost host = new AppHost();
        ConfirmAccountActivity circle = open(host);
        assertTrue(host.waitUntil(() -> posts(circle) == 2));
        assertEquals("聊英超，看英超，一起为主队呐喊", ((TextView) circle.findViewById(R.id.n0c)).getText().toString());
        // The first load asks for page 1 of 20 with sort=1 and recommendStatus=0.
        assertTrue(requested("GET /api/circle/posts?pageSize=20&page=1&circleId=7&sort=1&recommendStatus=0"));

        TextView sortLabel = circle.findViewById(R.id.n7f);
        // Tapping the sort control must request sort=0 and relabel the control.
        circle.findViewById(R.id.n71).performClick();
        assertTrue(host.waitUntil(() -> requested("GET /api/circle/posts?pageSize=20&page=1&circleId=7&sort=0&recommendStatus=0")));
        assertEquals("最新回复", sortLabel.getText().toString());

        ((ViewGroup) circle.findViewById(R.id.n0m)).getChildAt(1).performClick();
        // The click above on the second child of the n0m row must keep sort=0 and switch
        // recommendStatus to 1.
        assertTrue(host.waitUntil(() -> requested("GET /api/circle/posts?pageSize=20&page=1&circleId=7&sort=0&recommendStatus=1")));
    }

    @Test
    public void aCircleWithoutPostsShowsTheEmptyPage() throws Exception {
        AppHost host = new AppHost();
        // The server answers the posts request with a success envelope and an empty data list.
        AppHost.server().answer("/api/circle/posts", 200, "{\"code\":200,\"msg\":\"ok\",\"data\":[]}");
        ConfirmAccountActivity circle = open(host);
        assertTrue(host.waitUntil(() -> AppHost.server().requests().stream().anyMatch(r -> r.startsWith("GET /api/circle/posts"))));
        // Laid out again once the posts request has gone out, since paused frames would not lay
        // out the view that shows the empty state.
        layout(circle);
        assertTrue(host.waitUntil(() -> host.texts().contains("暂无帖子")));
        assertEquals(0, posts(circle));
    }
}
