package com.sollavex.jrkq.main.liveroom.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.player.util.ToastUtils;
import com.sollavex.jrkq.anchor.AnchorInfo;
import com.sollavex.jrkq.common.api.httpapi.LiveHttpApi;
import com.sollavex.jrkq.common.base.BaseViewModel;
import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.common.callback.ScopeCallback;
import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.main.R;

/**
 * The PC live room (the screen LoaderClassFactory names for PC live; extras "anchorId", "title",
 * "matchId", "sportType", "tab"): the room's title, then the anchor's room as the server tells it
 * (title, live or not), and the tab its opener names (聊天: the room's chat) or, for a ball sport,
 * the match's live score panel.
 */
public class RFixDebugActivity extends SystemBarActivity {

    @Override
    public int getLayoutId() {
        return R.layout.live_room_activity;
    }

    @Override
    protected void initView() {
        CommonTitleBar titleBar = findView(R.id.live_room_title);
        titleBar.setCenterTitle(getIntent().getStringExtra("title"));
        titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
        String anchorId = getIntent().getStringExtra("anchorId");
        if (!TextUtils.isEmpty(anchorId)) {
            new LiveHttpApi().getAnchorInfo(anchorId, new ScopeCallback<AnchorInfo>(getViewModel(BaseViewModel.class)) {
                @Override
                public void onSuccess(AnchorInfo room) {
                    showRoom(anchorId, room);
                }

                @Override
                public void onFailed(int code, String msg) {
                    ToastUtils.show(msg);
                }
            });
        }
        String sport = sportName(getIntent().getIntExtra("sportType", 0));
        boolean chat = "聊天".equals(getIntent().getStringExtra("tab"));
        if (sport == null && !chat || getSupportFragmentManager().findFragmentById(R.id.live_room_score) != null) {
            return;
        }
        Fragment panel;
        if (chat) {
            // the room's chat, open for writing as a room's chat is
            panel = (Fragment) ARouter.getInstance().build("/E_LIVE/LIVE_CHAT_ROOM_FRAGMENT")
                    .withString("LIVE_CHAT_ROOM_ID", anchorId).withSerializable("params", anchorId).navigation();
        } else {
            Bundle args = new Bundle();
            args.putString("matchId", getIntent().getStringExtra("matchId"));
            args.putString("anchorId", anchorId);
            panel = (Fragment) ARouter.getInstance().build("/SCORE/LiveScore" + sport + "Fragment").with(args).navigation();
        }
        getSupportFragmentManager().beginTransaction().add(R.id.live_room_score, panel).commit();
    }

    /** The room as the server tells it: its title (else the anchor's name) and whether it is live. */
    private void showRoom(String anchorId, AnchorInfo room) {
        ((CommonTitleBar) findView(R.id.live_room_title)).setCenterTitle(room.getRoomTitle());
        ((TextView) findView(R.id.live_room_state)).setText(room.isLiving() ? getString(R.string.anchor_living)
                : getString(R.string.zone_anchor_empty, room.getNickname(), anchorId));
    }

    private static String sportName(int sportType) {
        switch (sportType) {
            case 1:
                return "Football";
            case 2:
                return "Basketball";
            case 3:
                return "Baseball";
            case 5:
                return "TennisBall";
            default:
                return null;
        }
    }
}
