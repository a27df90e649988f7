package com.sollavex.jrkq.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** An option row of a match data panel. */
public class SelectorView extends LinearLayout {
    public SelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
