/*
 * Hosts a chat room fragment obtained from ARouter by path, passing it the room id and name from
 * the extras and showing the name in the title bar. The room itself is handled by that fragment;
 * this class wires only the title and the back button.
 */
package com.sollavex.jrkq.jrkq2.view.ui.activity;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.jrkq1.R;

/** A topic chat room (extras "roomId", "name"): the app's chat room fragment for that room, under its name. */
public class TopicChatRoomActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;

    @Override
    public int getLayoutId() {
        return R.layout.topic_chat_room;
    }

    @Override
    protected void initView() {
        titleBar = findView(R.id.ns);
        String roomId = getIntent().getStringExtra("roomId");
        String name = getIntent().getStringExtra("name");
        // A missing "name" extra leaves the title null.
        titleBar.setCenterTitle(name);
        // params marks the room as one the user may write in
        Fragment chat = (Fragment) ARouter.getInstance().build("/E_LIVE/LIVE_CHAT_ROOM_FRAGMENT")
                .withString("LIVE_CHAT_ROOM_ID", roomId)
                .withString("LIVE_CHAT_ROOM_TITLE", name)
                .withSerializable("params", roomId)
                .navigation();
        // The result of navigation() is cast to Fragment before it is placed in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.topic_chat_room_content, chat).commit();
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener((v, action, extra) -> {
            // Only the left button is handled; other title-bar actions are ignored.
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }
}
