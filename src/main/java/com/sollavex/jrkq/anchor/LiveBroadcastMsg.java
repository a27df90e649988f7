package com.sollavex.jrkq.anchor;

import java.io.Serializable;

/**
 * An anchor broadcast of the anchor push (types 6 and 7: sent, refused). Parsed with Gson;
 * fields are added as the screens that show it need them.
 */
public class LiveBroadcastMsg implements Serializable {
}
