package com.sollavex.jrkq.jrkq.util;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.sollavex.jrkq.common.api.bean.MatchTabBean;
import com.sollavex.jrkq.common.api.bean.ScoreLeagueTabBean;
import com.sollavex.jrkq.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rxhttp.wrapper.utils.GsonUtil;

/**
 * The league tabs the server configures for the football score page. The tabs are kept across
 * starts; when they change, the pages showing them are flagged to rebuild ({@link #isNeedRefresh}).
 */
public class ScoreTabUtil {
    public static final ScoreTabUtil INSTANCE = new ScoreTabUtil();
    public static final ScoreTabUtil Companion = INSTANCE;
    private static final String KEY_MATCH_TAB = "KEY_MATCH_TAB";

    private final MutableLiveData<ScoreLeagueTabBean> selectedTab = new MutableLiveData<>();
    private volatile boolean needRefresh;

    public void saveMatchTab(MatchTabBean tabs) {
        if (tabs == null) {
            return;
        }
        String json = GsonUtil.toJson(tabs);
        if (!json.equals(SpUtil.getString(KEY_MATCH_TAB, ""))) {
            SpUtil.putString(KEY_MATCH_TAB, json);
            needRefresh = true;
        }
    }

    /** The tabs pushed while the app runs. */
    public void updateMatchTab(MatchTabBean tabs) {
        saveMatchTab(tabs);
    }

    public List<ScoreLeagueTabBean> getFootballTabs() {
        MatchTabBean saved = getSavedTabs();
        List<ScoreLeagueTabBean> tabs = saved == null ? null : saved.getFootballTabs();
        return tabs == null ? new ArrayList<>() : tabs;
    }

    public List<ScoreLeagueTabBean> getBasketballTabs() {
        MatchTabBean saved = getSavedTabs();
        List<ScoreLeagueTabBean> tabs = saved == null ? null : saved.getBasketballTabs();
        return tabs == null ? new ArrayList<>() : tabs;
    }

    private MatchTabBean getSavedTabs() {
        String json = SpUtil.getString(KEY_MATCH_TAB, "");
        return TextUtils.isEmpty(json) ? null : GsonUtil.fromJson(json, MatchTabBean.class);
    }

    public List<String> getTitles(List<ScoreLeagueTabBean> tabs) {
        List<String> titles = new ArrayList<>();
        for (ScoreLeagueTabBean tab : tabs) {
            titles.add(tab.getName());
        }
        return titles;
    }

    /** The tab the user picked; the football list filters by it. */
    public MutableLiveData<ScoreLeagueTabBean> getSelectedTab() {
        return selectedTab;
    }

    /** Adds the picked tab's tournaments and tag to a list request. */
    public void appendTabParams(Map<String, Object> params) {
        ScoreLeagueTabBean tab = selectedTab.getValue();
        if (tab != null) {
            params.put("tournamentId", tab.getTournamentId());
            params.put("tag", tab.getTag());
        }
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }
}
