/*
 * Builds MyAnchorsHorAdapter outside any RecyclerView, with a null first argument and the
 * application as context, and binds one row from a JSON anchor with anchorId 501. Tapping the
 * row's chat view o6i must open RFixDebugActivity with the anchor id as a string extra. The room
 * must then show the server's room data and chat, and the test checks that the anchor info and
 * chat messages were requested with 501 as the id.
 */
package com.sollavex.jrkq.user.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.sollavex.jrkq.baselib.data.live.data.entity.AttentionLivingEntity;
import com.sollavex.jrkq.main.liveroom.activity.RFixDebugActivity;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq1.app.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/** The strip of followed anchors who are live: a row's 聊天 opens that anchor's live room on its chat. */
@RunWith(RobolectricTestRunner.class)
public class MyAnchorsHorAdapterTest {

    @Test
    public void chatOpensTheAnchorsLiveRoom() throws Exception {
        AppHost host = new AppHost();
        MyAnchorsHorAdapter strip = new MyAnchorsHorAdapter(null, RuntimeEnvironment.getApplication());
        strip.setNewData(Collections.singletonList(new Gson().fromJson("{\"anchorId\":501,\"nickName\":\"主播小北\"}", AttentionLivingEntity.ListBean.class)));
        // A bare FrameLayout serves only as the parent for inflation. getItemViewType(0) makes the
        // created holder match the type of the single data row.
        BaseViewHolder row = strip.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), strip.getItemViewType(0));
        // The row has to be bound before the click, so that its click handler carries this row's
        // anchor.
        strip.onBindViewHolder(row, 0);
        row.getView(R.id.o6i).performClick();
        assertTrue(host.waitUntil(() -> host.top() instanceof RFixDebugActivity));
        // The JSON gives anchorId as the number 501, but the live room receives it as the string
        // extra "501".
        assertEquals("501", host.top().getIntent().getStringExtra("anchorId"));
        // the room as the server tells it, on its chat
        assertTrue(host.waitUntil(() -> host.texts().containsAll(Arrays.asList("老张带你看英超", "直播中", "JDG稳了"))));
        // Both requests are keyed by 501: the anchor info by anchorId, and the chat messages by
        // roomId.
        assertTrue(AppHost.server().requests().containsAll(Arrays.asList("GET /api/live/anchor/info?anchorId=501", "GET /api/live/chat/messages?roomId=501")));
    }
}
