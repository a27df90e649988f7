package com.sollavex.jrkq.common.widget.sticky.listener;

/** Supplies the group views of a sticky-group list (StickyGroupHelper holds the default hooks). */
public interface PowerGroupListener {
}
