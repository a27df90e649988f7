package com.sollavex.jrkq.common.widget.swiperecyclerview;

import java.util.ArrayList;
import java.util.List;

/** The buttons one side of a row reveals when swiped. */
public class SwipeMenu {
    final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
