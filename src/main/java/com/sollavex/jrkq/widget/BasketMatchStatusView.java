package com.sollavex.jrkq.widget;

import android.content.Context;
import android.util.AttributeSet;

/** A basketball team's recent results as a row of dots (see {@link FootMatchStatusView}). */
public class BasketMatchStatusView extends FootMatchStatusView {
    public BasketMatchStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
