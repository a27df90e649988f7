package com.sollavex.jrkq.jrkq4.bean;

/** A URL that serves the domain list: type 1 = a Base64 script, else an npm registry package. */
public class OOSDomainUrl {
    private final String url;
    private final int type;

    public OOSDomainUrl(String url, int type) {
        this.url = url;
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "OOSDomainUrl{url='" + url + "', type=" + type + '}';
    }
}
