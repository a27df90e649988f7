// Stand-in for DKPlayer: BaseVideoController (a layer over the player that holds the control components).
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.DKVideoView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseVideoController extends FrameLayout {
    private final List<IControlComponent> components = new ArrayList<>();
    protected DKVideoView mPlayer;
    protected boolean mEnableOrientation;
    protected boolean mAdaptCutout;

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaPlayer(DKVideoView player) {
        mPlayer = player;
    }

    public void addControlComponent(IControlComponent... controlComponents) {
        for (IControlComponent component : controlComponents) {
            components.add(component);
            component.attach(this);
            View view = component.getView();
            // Each new view goes on top of the ones added before. DKPlayer adds component views at
            // index 0, beneath those already there.
            addView(view, view.getLayoutParams() != null ? view.getLayoutParams() : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            component.onPlayStateChanged(mPlayer != null ? mPlayer.getCurrentPlayState() : DKVideoView.STATE_IDLE);
        }
    }

    public void setPlayState(int playState) {
        for (IControlComponent component : components) component.onPlayStateChanged(playState);
    }

    /** Pauses a playing video, else starts (or resumes) it. */
    public void togglePlay() {
        if (mPlayer == null) return;
        if (mPlayer.isPlaying()) mPlayer.pause();
        else mPlayer.start();
    }

    public void setEnableOrientation(boolean enableOrientation) {
        mEnableOrientation = enableOrientation;
    }

    public void setAdaptCutout(boolean adaptCutout) {
        mAdaptCutout = adaptCutout;
    }
}
