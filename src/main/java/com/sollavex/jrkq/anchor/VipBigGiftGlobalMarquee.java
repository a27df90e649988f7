package com.sollavex.jrkq.anchor;

import java.io.Serializable;

/**
 * A big gift marquee shown in every room (anchor push type 3). Parsed with Gson;
 * fields are added as the screens that show it need them.
 */
public class VipBigGiftGlobalMarquee implements Serializable {
}
