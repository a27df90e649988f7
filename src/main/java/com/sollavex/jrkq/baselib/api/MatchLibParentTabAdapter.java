package com.sollavex.jrkq.baselib.api;

/** The region tabs of the match library's browse list. */
public class MatchLibParentTabAdapter extends MatchLibSubTabAdapter {
}
