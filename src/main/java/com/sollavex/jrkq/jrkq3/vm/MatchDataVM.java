/*
 * Fetches one league's detail by league and sport id through the inherited getEntity and publishes
 * the parsed MatchDataItem in matchDataLiveData.
 */
package com.sollavex.jrkq.jrkq3.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.sollavex.jrkq.baselib.data.MatchDataItem;
import com.sollavex.jrkq.common.api.BaseHttpApi;
import com.sollavex.jrkq.common.base.BaseViewModel;
import com.sollavex.jrkq.common.livedata.LiveDataWrap;

import java.util.HashMap;
import java.util.Map;

/** A league page's header: the league's name, logo, dates, prize pool and city. */
public class MatchDataVM extends BaseViewModel {
    public static final String LEAGUE_DETAIL_URL = "api/esport/league/detail";

    public final LiveDataWrap<MatchDataItem> matchDataLiveData = new LiveDataWrap<>();

    public MatchDataVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Takes the league id first and as a long, the reverse of CompetitionTeamVM's int sportId,
     * leagueId order; two int arguments passed the other way round still compile, so check the
     * order at call sites.
     */
    public void loadMatchData(long leagueId, int sportId) {
        Map<String, Object> params = new HashMap<>();
        params.put("leagueId", leagueId);
        params.put("sportId", sportId);
        getEntity(params, BaseHttpApi.getBaseUrl() + LEAGUE_DETAIL_URL, matchDataLiveData, MatchDataItem.class);
    }
}
