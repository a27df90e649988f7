// Stand-in for DKPlayer: GestureVideoController.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;

public abstract class GestureVideoController extends BaseVideoController {
    protected boolean mCanChangePosition = true;

    public GestureVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stored: this stub handles no swipes, so nothing seeks, unlike DKPlayer.
     */
    public void setCanChangePosition(boolean canChangePosition) {
        mCanChangePosition = canChangePosition;
    }
}
