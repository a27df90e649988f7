package com.sollavex.jrkq.jrkq.ui.match.filter;

/** The filter screen's handicap page: the handicap lines of the day's matches. */
public class MatchOdsRqFilterFragment extends MatchFilterFragment {
    public static final String URL = "api/match/filter/handicap";

    /** {@code wordType}: the lines are shown as words rather than numbers. */
    public static MatchOdsRqFilterFragment newInstance(int filterType, int status, String date, boolean wordType) {
        return withArguments(new MatchOdsRqFilterFragment(), filterType, 1, status, date, URL, wordType ? "让球盘" : "让球");
    }
}
