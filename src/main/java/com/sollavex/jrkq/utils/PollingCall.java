package com.sollavex.jrkq.utils;

/** A job {@link PollingTimeHelper} runs every {@link #getInterval} seconds while it is registered. */
public abstract class PollingCall {

    /** @param turn the helper's tick count (seconds since its clock started) */
    public abstract void onPoll(long turn);

    /** Seconds between two polls. */
    public abstract int getInterval();
}
