package com.sollavex.jrkq.jrkq.common.event;

import java.util.List;

/** Posted under "KEY_MatchAttDatas" with the ids of the followed matches of a sport. */
public class AttentionMatchsEvent {
    public final int sportType;
    public final List<Integer> matchIds;

    public AttentionMatchsEvent(int sportType, List<Integer> matchIds) {
        this.sportType = sportType;
        this.matchIds = matchIds;
    }
}
