package com.sollavex.jrkq.anchor;

import java.io.Serializable;

/**
 * A wealth level change of the anchor push (type 4). Parsed with Gson;
 * fields are added as the screens that show it need them.
 */
public class LiveWealthLevel implements Serializable {
}
