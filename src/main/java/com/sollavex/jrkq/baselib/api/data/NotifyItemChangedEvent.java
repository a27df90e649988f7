package com.sollavex.jrkq.baselib.api.data;

import com.sollavex.jrkq.baselib.data.match.MatchScheduleListItemBean;

/**
 * Posted under "key_notifyItemChanged" when a pushed or polled update changed a match: its new
 * state, and whether its status (not started, playing, finished) changed.
 */
public class NotifyItemChangedEvent {
    private final MatchScheduleListItemBean match;
    private final boolean status;

    public NotifyItemChangedEvent(MatchScheduleListItemBean match, boolean status) {
        this.match = match;
        this.status = status;
    }

    public MatchScheduleListItemBean getMatchListItemBean() {
        return match;
    }

    public int getSportType() {
        return match.sportType;
    }

    public int getMatchId() {
        return match.matchId;
    }

    public boolean isStatus() {
        return status;
    }
}
