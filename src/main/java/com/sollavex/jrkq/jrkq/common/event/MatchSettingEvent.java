package com.sollavex.jrkq.jrkq.common.event;

/** Posted under "key_setting_event_*" when a score list setting of a sport changes (its preference key). */
public class MatchSettingEvent {
    private final int sportType;
    private final String key;

    public MatchSettingEvent(int sportType, String key) {
        this.sportType = sportType;
        this.key = key;
    }

    public int getSportType() {
        return sportType;
    }

    public String getKey() {
        return key;
    }
}
