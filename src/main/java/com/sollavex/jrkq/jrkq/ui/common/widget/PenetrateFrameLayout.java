package com.sollavex.jrkq.jrkq.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A frame whose touches the score animation overlays listen to. */
public class PenetrateFrameLayout extends FrameLayout {
    public PenetrateFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Marks a listener of the frame's touches. */
    public interface TouchEventListener {
    }
}
