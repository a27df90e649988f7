package com.sollavex.jrkq.baselib.data.match;

/** The latest pushed event of a match. */
public class MatchEventBean {
    public int matchId;
}
