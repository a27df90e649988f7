package com.sollavex.jrkq.jrkq3.model;

/** One league of an e-sports day in the match filter: its name, how many matches it has that day, and whether it is shown. */
public class MatchFilter {
    private String leagueId;
    private String leagueName;
    private int number;
    private boolean selected;

    public String getLeagueId() {
        return leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public int getNumber() {
        return number;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
