package com.sollavex.jrkq.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A record line of a match data panel. */
public class RecordDetails extends LinearLayout {
    public RecordDetails(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
