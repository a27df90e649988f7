// Stand-in for DKPlayer's TitleView (the title bar while a video plays or is paused).
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.Gravity;

import com.dueeeke.videoplayer.player.DKVideoView;

public class TitleView extends StateView {
    public TitleView(Context context) {
        super(context, "", Gravity.TOP, DKVideoView.STATE_PLAYING, DKVideoView.STATE_PAUSED);
    }

    public void setTitle(String title) {
        setText(title);
    }
}
