package com.sollavex.jrkq.common.im.iminterface;

import com.sollavex.jrkq.common.im.GrayImHelper;
import com.sollavex.jrkq.common.im.ThirdImClient;
import com.sollavex.jrkq.common.im.ry.RyImClient;

/**
 * The chat IM: RongYun or Juggle, as {@link GrayImHelper} says; both hand their messages to
 * {@link IMMessageReceive}.
 */
public class IMUtils {
    private static final IMUtils INSTANCE = new IMUtils();

    private final ThirdImClient juggle = new ThirdImClient(ThirdImClient.JUGGLEIM, "Juggle");

    private IMUtils() {
        RyImClient.getInstance().setOnMessageListener(IMMessageReceive.getInstance());
        juggle.setOnMessageListener(IMMessageReceive.getInstance());
    }

    public static IMUtils getInstance() {
        return INSTANCE;
    }

    /** The client of the active chat IM. */
    public ThirdImClient getActiveClient() {
        boolean juggleActive = String.valueOf(ThirdImClient.JUGGLEIM).equals(GrayImHelper.getInstance().getActiveIm());
        return juggleActive ? juggle : RyImClient.getInstance();
    }
}
