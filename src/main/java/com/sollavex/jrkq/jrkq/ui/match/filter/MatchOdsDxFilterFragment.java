package com.sollavex.jrkq.jrkq.ui.match.filter;

/** The filter screen's over/under page: the goal lines of the day's matches. */
public class MatchOdsDxFilterFragment extends MatchFilterFragment {
    public static final String URL = "api/match/filter/overunder";

    /** {@code wordType}: the lines are shown as words rather than numbers. */
    public static MatchOdsDxFilterFragment newInstance(int filterType, int status, String date, boolean wordType) {
        return withArguments(new MatchOdsDxFilterFragment(), filterType, 2, status, date, URL, wordType ? "大小盘" : "大小");
    }
}
