package com.sollavex.jrkq.baselib.data.match;

/**
 * One odds market of a match: its line ({@link #getOvalue}, the opening line in
 * {@link #ovalue0Slash}), the two sides' odds and whether it is open ({@link #getActive}, "0" =
 * closed).
 */
public class MatchOdsItemBean {
    private String ovalue;
    public String ovalue0Slash;
    private String active;
    private String valueForType1;
    private String valueForType2;

    public String getOvalue() {
        return ovalue;
    }

    public String getActive() {
        return active;
    }

    public String getValueForType1() {
        return valueForType1;
    }

    public String getValueForType2() {
        return valueForType2;
    }
}
