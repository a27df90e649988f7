package com.sollavex.jrkq.baselib.data;

/** One of the user's match-push settings of a sport: its key and value. */
public class SettingData {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }
}
