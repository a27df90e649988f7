package com.sollavex.jrkq.common.api.bean;

import java.io.Serializable;
import java.util.List;

/** The league tabs the server configures for the score pages. */
public class MatchTabBean implements Serializable {
    private List<ScoreLeagueTabBean> footballTabs;
    private List<ScoreLeagueTabBean> basketballTabs;

    public List<ScoreLeagueTabBean> getFootballTabs() {
        return footballTabs;
    }

    public List<ScoreLeagueTabBean> getBasketballTabs() {
        return basketballTabs;
    }
}
