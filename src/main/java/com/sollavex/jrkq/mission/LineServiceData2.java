package com.sollavex.jrkq.mission;

/**
 * The app switches the active-user push sets for one version and channel (applied when status
 * is 1): the active-user count, forced login and the gift exchange (1 on, 0 off).
 */
public class LineServiceData2 {
    private String version;
    private String channel;
    private int status;
    private int activeUserSwitch;
    private int forceLoginSwitch;
    private int showGiftExchangeSwitch;

    public String getVersion() {
        return version;
    }

    public String getChannel() {
        return channel;
    }

    public int getStatus() {
        return status;
    }

    public int getActiveUserSwitch() {
        return activeUserSwitch;
    }

    public int getForceLoginSwitch() {
        return forceLoginSwitch;
    }

    public int getShowGiftExchangeSwitch() {
        return showGiftExchangeSwitch;
    }
}
