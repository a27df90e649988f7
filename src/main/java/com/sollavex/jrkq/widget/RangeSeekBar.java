package com.sollavex.jrkq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A range bar of a match data panel. */
public class RangeSeekBar extends View {
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
