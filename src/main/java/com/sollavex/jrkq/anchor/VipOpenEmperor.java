package com.sollavex.jrkq.anchor;

import java.io.Serializable;

/**
 * A member opening the emperor rank (anchor push type 2). Parsed with Gson;
 * fields are added as the screens that show it need them.
 */
public class VipOpenEmperor implements Serializable {
}
