package com.sollavex.jrkq.common.widget.swiperecyclerview;

import android.widget.HorizontalScrollView;

/** The open menu of a row: a clicked button's listener gets it to close the menu. */
public class SwipeMenuBridge {
    private final HorizontalScrollView row;

    SwipeMenuBridge(HorizontalScrollView row) {
        this.row = row;
    }

    public void closeMenu() {
        row.smoothScrollTo(0, 0);
    }
}
