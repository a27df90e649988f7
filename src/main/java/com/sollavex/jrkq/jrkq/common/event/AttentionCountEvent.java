package com.sollavex.jrkq.jrkq.common.event;

/**
 * Posted under "KEY_ATTENTION_COUNT_EVENT" with the number of followed matches of a sport. The
 * count is for one league ({@link #leagueId}) or, with -1, for the sport's own lists; {@link #index}
 * is that scope as the sport's index page checks it (-1: its own badge).
 */
public class AttentionCountEvent {
    public final int count;
    public final int matchType;
    public final int index;
    public final int leagueId;

    public AttentionCountEvent(int count, int matchType, int leagueId) {
        this.count = count;
        this.matchType = matchType;
        this.index = leagueId;
        this.leagueId = leagueId;
    }
}
