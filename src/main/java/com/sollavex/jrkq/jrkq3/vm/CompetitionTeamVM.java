/*
 * Sends two league requests built on the same sportId and leagueId map: loadHonorStatistics
 * fetches the place counts, and loadTeamList adds paging and fetches one page of teams. Each
 * passes the inherited getEntity its parameters, the full URL (base URL plus the path constant),
 * the holder to fill and the type to parse into. Screens only call a load method and observe the
 * matching field.
 */
package com.sollavex.jrkq.jrkq3.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.sollavex.jrkq.baselib.data.PageResponse;
import com.sollavex.jrkq.common.api.BaseHttpApi;
import com.sollavex.jrkq.common.base.BaseViewModel;
import com.sollavex.jrkq.common.livedata.LiveDataWrap;
import com.sollavex.jrkq.jrkq3.model.CompetetionTeamHonorStatisticsBean;
import com.sollavex.jrkq.jrkq3.model.CompetetionTeamInfoBean;

import java.util.HashMap;
import java.util.Map;

/** A league's team honours: the counts of places ({@link #honorStatisticsData}) and the teams, page by page ({@link #teamListData}). */
public class CompetitionTeamVM extends BaseViewModel {
    public static final String HONOR_STATISTICS_URL = "api/esport/league/honor/statistics";
    public static final String HONOR_TEAMS_URL = "api/esport/league/honor/teams";

    public final LiveDataWrap<CompetetionTeamHonorStatisticsBean> honorStatisticsData = new LiveDataWrap<>();
    public final LiveDataWrap<PageResponse<CompetetionTeamInfoBean>> teamListData = new LiveDataWrap<>();

    public CompetitionTeamVM(@NonNull Application application) {
        super(application);
    }

    public void loadHonorStatistics(int sportId, int leagueId) {
        getEntity(params(sportId, leagueId), BaseHttpApi.getBaseUrl() + HONOR_STATISTICS_URL, honorStatisticsData, CompetetionTeamHonorStatisticsBean.class);
    }

    public void loadTeamList(int sportId, int leagueId, int page, int pageSize) {
        Map<String, Object> params = params(sportId, leagueId);
        params.put("page", page);
        params.put("pageSize", pageSize);
        // A class literal cannot carry type arguments, so an anonymous TypeToken subclass keeps
        // the full PageResponse<CompetetionTeamInfoBean> type for Gson.
        getEntity(params, BaseHttpApi.getBaseUrl() + HONOR_TEAMS_URL, teamListData, new TypeToken<PageResponse<CompetetionTeamInfoBean>>() {
        }.getType());
    }

    /**
     * Returns a new map on every call, so the page keys that loadTeamList puts never reach a later
     * statistics request.
     */
    private static Map<String, Object> params(int sportId, int leagueId) {
        Map<String, Object> params = new HashMap<>();
        params.put("sportId", sportId);
        params.put("leagueId", leagueId);
        return params;
    }
}
