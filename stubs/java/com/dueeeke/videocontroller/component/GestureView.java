// Stand-in for DKPlayer's GestureView (brightness/volume/seek feedback; this stand-in has no gestures, so it stays hidden).
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.Gravity;

public class GestureView extends StateView {
    public GestureView(Context context) {
        super(context, "", Gravity.CENTER);
    }
}
