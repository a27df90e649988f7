// Part of the DKPlayer stand-in: a text component shown only in some play states; a tap toggles play.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;

abstract class StateView extends TextView implements IControlComponent {
    protected BaseVideoController mController;
    private final int[] states;

    StateView(Context context, String text, int gravity, int... states) {
        super(context);
        this.states = states;
        setText(text);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                gravity == Gravity.CENTER ? FrameLayout.LayoutParams.MATCH_PARENT : FrameLayout.LayoutParams.WRAP_CONTENT, gravity));
        setOnClickListener(v -> {
            if (mController != null) mController.togglePlay();
        });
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
        boolean shown = false;
        for (int state : states) shown |= state == playState;
        setVisibility(shown ? VISIBLE : GONE);
    }
}
