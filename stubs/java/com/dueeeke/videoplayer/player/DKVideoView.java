// Stand-in for DKPlayer's VideoView (DKVideoView in the fork): keeps the url and the play state, decodes nothing.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;

import java.util.ArrayList;
import java.util.List;

public class DKVideoView extends FrameLayout {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    private final List<OnStateChangeListener> listeners = new ArrayList<>();
    private BaseVideoController mController;
    private String mUrl;
    private boolean mMute;
    private int mCurrentPlayState = STATE_IDLE;
    private final int[] mVideoSize = {0, 0};

    public DKVideoView(Context context) {
        this(context, null);
    }

    public DKVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setVideoController(BaseVideoController controller) {
        if (mController != null) removeView(mController);
        mController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            controller.setPlayState(mCurrentPlayState);
        }
    }

    public void setMute(boolean isMute) {
        mMute = isMute;
    }

    public boolean isMute() {
        return mMute;
    }

    /** Width and height of the decoded video; 0 until a decoder reports them. */
    public int[] getVideoSize() {
        // No decoder runs in this stub, so both values stay 0 for good.
        return mVideoSize;
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        listeners.clear();
        if (listener != null) listeners.add(listener);
    }

    public int getCurrentPlayState() {
        return mCurrentPlayState;
    }

    public boolean isPlaying() {
        return mCurrentPlayState == STATE_PLAYING;
    }

    /** Starts from the beginning (or resumes when paused); without a url the player goes to STATE_ERROR. */
    public void start() {
        if (mCurrentPlayState == STATE_PAUSED) {
            setPlayState(STATE_PLAYING);
        } else if (mCurrentPlayState != STATE_PLAYING) {
            if (TextUtils.isEmpty(mUrl)) {
                setPlayState(STATE_ERROR);
                return;
            }
            // This stub passes through preparing and prepared to playing within this one call.
            // DKPlayer reaches playing only after its media player reports, later, that it is
            // prepared.
            setPlayState(STATE_PREPARING);
            setPlayState(STATE_PREPARED);
            setPlayState(STATE_PLAYING);
        }
    }

    public void pause() {
        if (mCurrentPlayState == STATE_PLAYING) setPlayState(STATE_PAUSED);
    }

    /** Plays on from where a pause left it; in any other state it does nothing. */
    public void resume() {
        if (mCurrentPlayState == STATE_PAUSED) setPlayState(STATE_PLAYING);
    }

    /** Leaves full screen: the activity showing the player turns back to portrait. */
    public void stopFullScreen() {
        // This stub only turns the activity to portrait. DKPlayer also moves the player back out
        // of the decor view and shows the system bars again.
        if (getContext() instanceof android.app.Activity) {
            ((android.app.Activity) getContext()).setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void release() {
        if (mCurrentPlayState != STATE_IDLE) setPlayState(STATE_IDLE);
    }

    private void setPlayState(int playState) {
        mCurrentPlayState = playState;
        if (mController != null) mController.setPlayState(playState);
        // Only onPlayStateChanged is ever called here. This stub has no player (screen mode)
        // states, so onPlayerStateChanged never fires.
        for (OnStateChangeListener l : new ArrayList<>(listeners)) l.onPlayStateChanged(playState);
    }

    public interface OnStateChangeListener {
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }
}
