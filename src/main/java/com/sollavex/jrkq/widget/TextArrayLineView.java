package com.sollavex.jrkq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A line of texts of a match data panel. */
public class TextArrayLineView extends LinearLayout {
    public TextArrayLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
