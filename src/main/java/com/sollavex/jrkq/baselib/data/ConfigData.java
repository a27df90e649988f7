package com.sollavex.jrkq.baselib.data;

/** A server config entry. */
public class ConfigData {
    public String value;
}
