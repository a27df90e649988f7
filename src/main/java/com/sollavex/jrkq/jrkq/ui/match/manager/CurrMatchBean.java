package com.sollavex.jrkq.jrkq.ui.match.manager;

import com.sollavex.jrkq.baselib.data.match.MatchFilterConfig;

/** The score page's current request: sport (match type), list status (mode), date and filter. */
public class CurrMatchBean {
    public int matchType;
    public int mode;
    public String currDate;
    public MatchFilterConfig config;
}
