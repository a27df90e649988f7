package com.sollavex.jrkq.main.liveroom.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.main.R;

/**
 * The PC live room (the screen LoaderClassFactory names for PC live; extras "anchorId", "title",
 * "matchId", "sportType"): the room's title and, for a ball sport, the match's live score panel.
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
        String sport = sportName(getIntent().getIntExtra("sportType", 0));
        if (sport == null || getSupportFragmentManager().findFragmentById(R.id.live_room_score) != null) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("matchId", getIntent().getStringExtra("matchId"));
        args.putString("anchorId", getIntent().getStringExtra("anchorId"));
        Fragment panel = (Fragment) ARouter.getInstance().build("/SCORE/LiveScore" + sport + "Fragment").with(args).navigation();
        getSupportFragmentManager().beginTransaction().add(R.id.live_room_score, panel).commit();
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
