// Stand-in for DKPlayer's ErrorView (shown on a play error; a tap retries).
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.Gravity;

import com.dueeeke.videoplayer.player.DKVideoView;

public class ErrorView extends StateView {
    public ErrorView(Context context) {
        super(context, "播放出错，点击重试", Gravity.CENTER, DKVideoView.STATE_ERROR);
    }
}
