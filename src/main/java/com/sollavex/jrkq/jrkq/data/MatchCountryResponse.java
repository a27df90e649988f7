package com.sollavex.jrkq.jrkq.data;

import java.util.List;

/** The options of a filter page, grouped under their initial letter. */
public class MatchCountryResponse {
    private List<LetterGroup> countryLetter;

    public List<LetterGroup> getCountryLetter() {
        return countryLetter;
    }

    /** The options under one letter. */
    public static class LetterGroup {
        public String letter;
        public List<FilterItem> items;
    }

    /** One option (a country, league or odds line): the matches it covers and their leagues. */
    public static class FilterItem {
        public String id;
        public String name;
        public int count;
        public List<String> leagueIds;
        public boolean selected = true;
    }
}
