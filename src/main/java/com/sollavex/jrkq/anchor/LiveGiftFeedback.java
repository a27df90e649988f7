package com.sollavex.jrkq.anchor;

import java.io.Serializable;

/**
 * A gift feedback of the anchor push (type 5). Parsed with Gson;
 * fields are added as the screens that show it need them.
 */
public class LiveGiftFeedback implements Serializable {
}
