package com.sollavex.jrkq.jrkq.utils;

import androidx.lifecycle.MutableLiveData;

import com.sollavex.jrkq.common.api.bean.ScoreLeagueTabBean;

/** The tab selected on the score home's 其他 page (its sport and tournaments). */
public class OtherTabUtil {
    public static final OtherTabUtil INSTANCE = new OtherTabUtil();
    private final MutableLiveData<ScoreLeagueTabBean> selectedTab = new MutableLiveData<>();

    public MutableLiveData<ScoreLeagueTabBean> getSelectedTab() {
        return selectedTab;
    }
}
