package com.sollavex.jrkq.baselib.data.event;

/** The video float window's state when a page that showed it closes. */
public class FloatWindowEvent {
    public final boolean playing;
    public final boolean showing;

    public FloatWindowEvent(boolean playing, boolean showing) {
        this.playing = playing;
        this.showing = showing;
    }
}
