package com.sollavex.jrkq.base.event;

/** The tick on which the score lists and the followed-match prompts refresh their data. */
public class TimeToRefreshScoreDataEvent {
}
