package com.sollavex.jrkq.jrkq.ui.t.bean;

/** The static info of the match list (the provider only triggers its refresh and reads none of it). */
public class MatchListStaticInfoResponse {
}
