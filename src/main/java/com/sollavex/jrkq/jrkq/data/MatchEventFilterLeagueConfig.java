package com.sollavex.jrkq.jrkq.data;

import com.sollavex.jrkq.baselib.data.match.MatchFilterConfig;

/** A filter confirmed on the filter screen, for the lists of one sport. */
public class MatchEventFilterLeagueConfig {
    private final MatchFilterConfig config;
    private final int sportType;

    public MatchEventFilterLeagueConfig(MatchFilterConfig config, int sportType) {
        this.config = config;
        this.sportType = sportType;
    }

    public MatchFilterConfig getMacthFilterConfig() {
        return config;
    }

    public int getSportType() {
        return sportType;
    }
}
