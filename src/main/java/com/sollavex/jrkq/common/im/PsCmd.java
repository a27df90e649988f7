package com.sollavex.jrkq.common.im;

/** A command of the switch push; type 0 asks the app to reload its domain list. */
public class PsCmd {
    public int cmdType;
}
