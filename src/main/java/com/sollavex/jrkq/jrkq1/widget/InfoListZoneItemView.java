package com.sollavex.jrkq.jrkq1.widget;

import android.content.Context;
import android.util.AttributeSet;

/** A news row with pictures on a user's home page. */
public class InfoListZoneItemView extends InfoListItemView {

    public InfoListZoneItemView(Context context) {
        super(context);
    }

    public InfoListZoneItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
