package com.sollavex.jrkq.jrkq1.widget;

import android.content.Context;
import android.util.AttributeSet;

/** A video news row on a user's home page. */
public class InfoVideoListZoneItemView extends InfoVideoListItemView {

    public InfoVideoListZoneItemView(Context context) {
        super(context);
    }

    public InfoVideoListZoneItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
