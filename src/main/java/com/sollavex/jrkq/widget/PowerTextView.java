package com.sollavex.jrkq.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

/** A value text of a match data panel. */
public class PowerTextView extends AppCompatTextView {
    public PowerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
