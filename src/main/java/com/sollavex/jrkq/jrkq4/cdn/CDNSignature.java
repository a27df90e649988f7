package com.sollavex.jrkq.jrkq4.cdn;

import com.sollavex.jrkq.jrkq4.config.Config;

/** Holds the domain list whose CDNs resource URLs are signed for. */
public class CDNSignature {
    private static final CDNSignature INSTANCE = new CDNSignature();
    private final Config config = new Config();

    public static CDNSignature getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }
}
