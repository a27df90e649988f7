/*
 * Holds the look of one swipe-menu button; SwipeRecyclerView reads these package-private fields
 * when it binds a row and turns each item into a TextView.
 */
package com.sollavex.jrkq.common.widget.swiperecyclerview;

import android.content.Context;

/** A button of a row's swipe menu. */
public class SwipeMenuItem {
    final Context context;
    /**
     * Width and height become the button's LinearLayout params unchanged, so they are pixels or a
     * LayoutParams constant; a width left at 0 gives the button no width.
     */
    int width;
    int height;
    int backgroundColor;
    int textColor;
    String text;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setText(String text) {
        this.text = text;
    }
}
