package com.sollavex.jrkq.anchor;

import java.io.Serializable;

/**
 * A lucky bag of the anchor push (types 8 and 9: sent, taken). Parsed with Gson;
 * fields are added as the screens that show it need them.
 */
public class LuckyPkgMsg implements Serializable {
}
