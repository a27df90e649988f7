package com.sollavex.jrkq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The per-period results of a match data panel. */
public class PeriodResultView extends LinearLayout {
    public PeriodResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
