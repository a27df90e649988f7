// Stand-in for NewbieGuide: RelativeGuide (a layout placed beside the highlighted view).
package com.app.hubert.guide.model;

import android.view.View;

public class RelativeGuide {
    public final int layout;
    /** Gravity.LEFT, TOP, RIGHT or BOTTOM: the side of the highlighted view the layout goes to. */
    public final int gravity;
    /** Distance from the highlighted view, in pixels. */
    public final int padding;
    public View highLight;

    public RelativeGuide(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }
}
