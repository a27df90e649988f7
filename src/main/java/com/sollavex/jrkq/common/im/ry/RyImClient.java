/*
 * A single RongYun client: a ThirdImClient with its type and name fixed. The private constructor
 * blocks any other instance.
 */
package com.sollavex.jrkq.common.im.ry;

import com.sollavex.jrkq.common.im.ThirdImClient;

/** The RongYun chat IM connection. */
public class RyImClient extends ThirdImClient {
    private static final RyImClient INSTANCE = new RyImClient();

    private RyImClient() {
        super(RongYunIM, "RongYun");
    }

    public static RyImClient getInstance() {
        return INSTANCE;
    }
}
