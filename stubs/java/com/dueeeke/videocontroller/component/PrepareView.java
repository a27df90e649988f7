// Stand-in for DKPlayer's PrepareView (the cover with a play button, shown until the video starts).
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.DKVideoView;

public class PrepareView extends FrameLayout implements IControlComponent {
    protected BaseVideoController mController;
    /** The cover; its id is the app's "sq", the name the callers look it up by. */
    protected final ImageView mThumb;

    public PrepareView(Context context) {
        this(context, null);
    }

    public PrepareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThumb = new ImageView(context);
        int thumbId = getResources().getIdentifier("sq", "id", context.getPackageName());
        if (thumbId != 0) mThumb.setId(thumbId);
        mThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mThumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView play = new TextView(context);
        play.setText("▶");
        play.setTextSize(32);
        play.setTextColor(Color.WHITE);
        play.setOnClickListener(v -> onClickPlay());
        addView(play, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    protected void onClickPlay() {
        if (mController != null) mController.togglePlay();
    }

    @Override
    public void attach(BaseVideoController controller) {
        mController = controller;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // This stub shows only in STATE_IDLE and hides while preparing. DKPlayer's PrepareView
        // stays up during STATE_PREPARING and shows its loading indicator.
        setVisibility(playState == DKVideoView.STATE_IDLE ? VISIBLE : GONE);
    }
}
