package com.sollavex.jrkq.baselib.api.data;

/** Posted (KEY_MATCH_LIB_LEAGUE_ATTENTION) when a league was followed or unfollowed elsewhere. */
public class LeagueAttentionEvent {
}
