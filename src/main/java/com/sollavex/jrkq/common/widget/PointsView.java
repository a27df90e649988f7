package com.sollavex.jrkq.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A points figure of a match data panel. */
public class PointsView extends View {
    public PointsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
