package com.sollavex.jrkq.baselib.api;

/** The top tabs of the match library's browse list. */
public class MatchLibTabAdapter extends MatchLibSubTabAdapter {
}
