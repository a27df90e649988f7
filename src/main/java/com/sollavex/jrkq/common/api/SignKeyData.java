package com.sollavex.jrkq.common.api;

/** The chat signature settings: whether messages are signed, the key and how long a message stays valid. */
public class SignKeyData {
    private boolean enable;
    private String key;
    private long expiration;

    /** The key that checks the signatures (Base64 of an X.509 RSA key). */
    public String c() {
        return key;
    }

    /** How long after its push time a message is valid, in ms. */
    public long e() {
        return expiration;
    }

    /** Whether chat messages carry signatures to check. */
    public boolean f() {
        return enable;
    }
}
