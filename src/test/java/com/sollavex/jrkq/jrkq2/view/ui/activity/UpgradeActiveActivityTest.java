/*
 * Drives UpgradeActiveActivity under Robolectric and checks four things against the requests
 * recorded by AppHost.server(): the room list, entering a room, a refused entry and a failed list
 * load. Each test builds its own AppHost. openList starts the screen and waits for five rows
 * before any row is read, so the row indices used later (0 for a group header, 1 and 4 for rooms)
 * depend on that count. Answers are overridden with server().answer before host.start, so the
 * screen gets them on its first request.
 */
package com.sollavex.jrkq.jrkq2.view.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq1.app.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The chat room list: groups of rooms with their online counts; tapping a room enters it. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeActiveActivityTest {
    /**
     * Path of the enter-room request. Recorded requests begin with the HTTP method, so checks
     * match this path by substring or after a "POST " prefix.
     */
    private static final String ENTER = "/api/topic/chat/room/enter";

    /**
     * The activity comes back through out[0] because the return value is the list, and tests still
     * need the activity to check isFinishing. The assert fails the test if waitUntil never sees
     * the five rows.
     */
    private static RecyclerView openList(AppHost host, Activity[] out) throws Exception {
        out[0] = host.start(new Intent(RuntimeEnvironment.getApplication(), UpgradeActiveActivity.class));
        RecyclerView list = out[0].findViewById(R.id.n03);
        assertTrue(host.waitUntil(() -> list.getChildCount() == 5));
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void roomsShowUnderTheirGroupsWithOnlineCounts() throws Exception {
        Activity[] activity = new Activity[1];
        RecyclerView list = openList(new AppHost(), activity);
        assertEquals("热门聊天室", text(list.getChildAt(0), R.id.ngt));
        View room = list.getChildAt(1);
        assertEquals("英超夜话", text(room, R.id.ng5));
        assertEquals("128人在线", text(room, R.id.r0w));
        assertEquals("足球", text(room, R.id.ngt));
        assertEquals(5, ((ViewGroup) room.findViewById(R.id.ngw)).getChildCount());
        // The same id ngt holds the group title in header rows and the tag in room rows; on row 4
        // it is expected to be GONE.
        assertEquals(View.GONE, list.getChildAt(4).findViewById(R.id.ngt).getVisibility());
    }

    @Test
    public void tappingARoomClosesTheListAndOpensThatRoomsChat() throws Exception {
        AppHost host = new AppHost();
        Activity[] activity = new Activity[1];
        RecyclerView list = openList(host, activity);
        // Row 0 is the group header. Clicking it and draining the looper with idle must send no
        // enter request, so only room rows react to taps.
        list.getChildAt(0).performClick();
        AppHost.idle();
        assertFalse(AppHost.server().requests().stream().anyMatch(r -> r.contains(ENTER)));
        list.getChildAt(1).performClick();
        // Waits for both the chat screen on top and a message from its history, so the request
        // checks below also cover loading the chat.
        assertTrue(host.waitUntil(() -> host.top() instanceof TopicChatRoomActivity && host.texts().contains("JDG稳了")));
        assertTrue(activity[0].isFinishing());
        assertTrue(host.texts().contains("英超夜话"));
        // Row 1's room id r1 must be the last field of the POST body; the chat then fetches
        // messages under roomId im_room_r1.
        assertTrue(AppHost.server().requests().stream().anyMatch(r -> r.startsWith("POST " + ENTER) && r.endsWith("id=r1")));
        assertTrue(AppHost.server().requests().contains("GET /api/live/chat/messages?roomId=im_room_r1"));
    }

    @Test
    public void aRefusedRoomStaysOnTheListWithTheServersMessage() throws Exception {
        AppHost host = new AppHost();
        AppHost.server().answer(ENTER, 200, "{\"code\":4001,\"msg\":\"聊天室已关闭\",\"data\":null}");
        Activity[] activity = new Activity[1];
        RecyclerView list = openList(host, activity);
        list.getChildAt(4).performClick();
        // A 4001 code inside an HTTP 200 answer counts as a refusal: the server's msg is toasted
        // and the list activity must not finish.
        assertTrue(host.waitUntil(() -> "聊天室已关闭".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(activity[0].isFinishing());
    }

    @Test
    public void aFailedListShowsTheError() throws Exception {
        AppHost host = new AppHost();
        AppHost.server().answer("/api/topic/chat/rooms", 200, "{\"code\":500,\"msg\":\"服务繁忙\",\"data\":null}");
        host.start(new Intent(RuntimeEnvironment.getApplication(), UpgradeActiveActivity.class));
        // A non-200 code in the list answer puts its msg text on screen.
        assertTrue(host.waitUntil(() -> host.texts().contains("服务繁忙")));
    }
}
