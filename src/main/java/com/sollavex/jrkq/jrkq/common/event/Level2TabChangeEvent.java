package com.sollavex.jrkq.jrkq.common.event;

/** Posted under "KEY_LEVEL2_TAB_CHANGE" when a sport index switches its list tab. */
public class Level2TabChangeEvent {
    public final int matchType;
    public final int index;
    public final boolean special;

    public Level2TabChangeEvent(int matchType, int index, boolean special) {
        this.matchType = matchType;
        this.index = index;
        this.special = special;
    }
}
