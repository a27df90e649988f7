package com.sollavex.jrkq.jrkq1.ui.home.bean;

/** A match shown in a special block of the hot news. */
public class MatchData {
}
