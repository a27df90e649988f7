package com.sollavex.jrkq.mission;

/** The customer service line: its page and how to open it (type "1": in the browser). */
public class LineServiceData {
    private String type;
    private String url;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
