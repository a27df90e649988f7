/*
 * Holds a football match's corner, red-card and yellow-card counts for host and guest as plain
 * ints, each read through a getter; any count not set stays 0.
 */
package com.sollavex.jrkq.baselib.data.response;

/** A football match's corners and cards per side. */
public class MatchScheduleTodayStatsResponseItemBean {
    /**
     * Each stat comes as a host/guest pair, and each field has a matching getter below.
     */
    public int hostCorner;
    public int guestCorner;
    public int hostRed;
    public int guestRed;
    public int hostYellow;
    public int guestYellow;

    public int getHostCorner() {
        return hostCorner;
    }

    public int getGuestCorner() {
        return guestCorner;
    }

    public int getHostRed() {
        return hostRed;
    }

    public int getGuestRed() {
        return guestRed;
    }

    public int getHostYellow() {
        return hostYellow;
    }

    public int getGuestYellow() {
        return guestYellow;
    }
}
