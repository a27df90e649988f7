package com.sollavex.jrkq.utils;

import com.jeremyliao.liveeventbus.LiveEventBus;

/** Tells the anchor lists that the switches they are filtered by changed, so they fill in anew. */
public class GreenAnchorFillerUtil {
    public static final String KEY_REFRESH = "KEY_GreenAnchorFillerRefresh";
    public static final GreenAnchorFillerUtil Companion = new GreenAnchorFillerUtil();

    public void refresh() {
        LiveEventBus.get(KEY_REFRESH, Boolean.class).post(true);
    }
}
