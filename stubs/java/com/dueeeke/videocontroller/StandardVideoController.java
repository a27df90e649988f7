// Stand-in for DKPlayer's StandardVideoController.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.controller.GestureVideoController;

public class StandardVideoController extends GestureVideoController {
    public StandardVideoController(Context context) {
        this(context, null);
    }

    public StandardVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The usual set: prepare, complete, error, title and (for videos on demand) the play/pause bar, plus gestures. */
    public void addDefaultControlComponent(String title, boolean isLive) {
        TitleView titleView = new TitleView(getContext());
        titleView.setTitle(title);
        addControlComponent(createPrepareView(), new CompleteView(getContext()), new ErrorView(getContext()), titleView);
        // For a live stream this stub adds no control bar, whereas DKPlayer adds its
        // LiveControlView there.
        if (!isLive) addControlComponent(new VodControlView(getContext()));
        addControlComponent(new GestureView(getContext()));
    }

    protected PrepareView createPrepareView() {
        return new PrepareView(getContext());
    }
}
