package com.sollavex.jrkq.jrkq.utils;

import androidx.lifecycle.MutableLiveData;

import com.sollavex.jrkq.common.api.bean.ScoreLeagueTabBean;

/** The tab selected on the score home's 电竞 page (its sport and tournaments). */
public class EsportsTabUtil {
    public static final EsportsTabUtil INSTANCE = new EsportsTabUtil();
    private final MutableLiveData<ScoreLeagueTabBean> selectedTab = new MutableLiveData<>();

    public MutableLiveData<ScoreLeagueTabBean> getSelectedTab() {
        return selectedTab;
    }
}
