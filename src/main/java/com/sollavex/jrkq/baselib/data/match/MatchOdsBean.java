package com.sollavex.jrkq.baselib.data.match;

import com.google.gson.annotations.SerializedName;

/**
 * The odds of a match by market id: 1 handicap, 2 win/lose, 3 total (football ids) and 121
 * handicap, 128 win/lose, 122 total (basketball ids).
 */
public class MatchOdsBean {
    @SerializedName("1")
    private MatchOdsItemBean _1;
    @SerializedName("2")
    private MatchOdsItemBean _2;
    @SerializedName("3")
    private MatchOdsItemBean _3;
    @SerializedName("121")
    private MatchOdsItemBean _121;
    @SerializedName("122")
    private MatchOdsItemBean _122;
    @SerializedName("128")
    private MatchOdsItemBean _128;

    public MatchOdsItemBean get_1() {
        return _1;
    }

    public MatchOdsItemBean get_2() {
        return _2;
    }

    public MatchOdsItemBean get_3() {
        return _3;
    }

    public MatchOdsItemBean get_121() {
        return _121;
    }

    public MatchOdsItemBean get_122() {
        return _122;
    }

    public MatchOdsItemBean get_128() {
        return _128;
    }
}
