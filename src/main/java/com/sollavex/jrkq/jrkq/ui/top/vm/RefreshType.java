package com.sollavex.jrkq.jrkq.ui.top.vm;

/** Why the score home loads the followed matches: the periodic refresh. */
public enum RefreshType {
    TIMER_LOADING
}
