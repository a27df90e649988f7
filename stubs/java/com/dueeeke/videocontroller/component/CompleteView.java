// Stand-in for DKPlayer's CompleteView (shown when playback completed; a tap replays).
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.Gravity;

import com.dueeeke.videoplayer.player.DKVideoView;

public class CompleteView extends StateView {
    public CompleteView(Context context) {
        super(context, "重新播放", Gravity.CENTER, DKVideoView.STATE_PLAYBACK_COMPLETED);
    }
}
