// Stand-in for DKPlayer's VodControlView (the play/pause bar of a video on demand).
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.Gravity;

import com.dueeeke.videoplayer.player.DKVideoView;

public class VodControlView extends StateView {
    public VodControlView(Context context) {
        super(context, "暂停", Gravity.BOTTOM, DKVideoView.STATE_PLAYING, DKVideoView.STATE_PAUSED);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        setText(playState == DKVideoView.STATE_PLAYING ? "暂停" : "播放");
    }
}
