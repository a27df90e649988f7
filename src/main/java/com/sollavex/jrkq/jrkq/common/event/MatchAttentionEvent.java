package com.sollavex.jrkq.jrkq.common.event;

/** Asks the score index of {@link #matchType} to go back to its first tab. */
public class MatchAttentionEvent {
    public final int matchType;

    public MatchAttentionEvent(int matchType) {
        this.matchType = matchType;
    }
}
