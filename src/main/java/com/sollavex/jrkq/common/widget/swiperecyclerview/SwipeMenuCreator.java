package com.sollavex.jrkq.common.widget.swiperecyclerview;

/** Makes the swipe menus of the row at {@code position}. */
public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position);
}
