package com.sollavex.jrkq.baselib.data.match;

import java.util.ArrayList;

/**
 * The filter a match list applies: all leagues or a chosen set (filter {@link #id}: 0 all, 6
 * search, 9 hot, ...), the match status and date it was made for, and its shown name
 * ("足球-全部").
 */
public class MatchFilterConfig {
    public boolean isAll;
    public String status;
    public String date;
    public Integer id;
    public String name;
    public ArrayList<String> leagueIdList;
    public ArrayList<String> tabIdList;
    public int saveType;

    public MatchFilterConfig(boolean isAll, String status, String date, int id, String name, ArrayList<String> leagueIdList) {
        this.isAll = isAll;
        this.status = status;
        this.date = date;
        this.id = id;
        this.name = name;
        this.leagueIdList = leagueIdList;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }
}
