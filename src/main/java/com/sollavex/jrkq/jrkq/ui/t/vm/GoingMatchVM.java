/*
 * Loads today's matches of one status for a sport and publishes them as list rows. Both public
 * entry points pick a status and delegate to load. load sends the schedule request, parses the
 * reply into list items and, on the main thread, sets either the rows or the error code and
 * message on matchesLiveData.
 */
package com.sollavex.jrkq.jrkq.ui.t.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sollavex.jrkq.baselib.utils.TimeUtils;
import com.sollavex.jrkq.common.api.OnError;
import com.sollavex.jrkq.common.base.BaseViewModel;
import com.sollavex.jrkq.common.livedata.LiveDataWrap;
import com.sollavex.jrkq.jrkq.ui.match.manager.ScoreDataManagerUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;

/** The rows of a sport's matches of one state (a list tab), loaded straight from the server. */
public class GoingMatchVM extends BaseViewModel {
    public final LiveDataWrap<List<MultiItemEntity>> matchesLiveData = new LiveDataWrap<>();
    /**
     * An alias of matchesLiveData, not a separate stream.
     */
    public final LiveDataWrap<List<MultiItemEntity>> goingListData = matchesLiveData;

    public GoingMatchVM(@NonNull Application application) {
        super(application);
    }

    public void loadMatches(int sportType, int index) {
        // The tab index maps to a status key; for example, 1 gives "going", and an index outside 0
        // to 4 falls back to "all".
        load(sportType, ScoreListUtil.getStatusKey(index), null);
    }

    /** The playing matches, of the given leagues only (comma-separated ids; empty: all). */
    public void loadGoingList(int sportType, String leagueIds) {
        load(sportType, "going", leagueIds);
    }

    private void load(int sportType, String status, String leagueIds) {
        Map<String, Object> params = new HashMap<>();
        params.put("status", status);
        params.put("date", TimeUtils.getCurrentDate());
        // Null or empty league ids leave the param out, so the request covers every league.
        if (leagueIds != null && !leagueIds.isEmpty()) {
            params.put("leagueIds", leagueIds);
        }
        onScopeStart(ScoreDataManagerUtils.requestSchedule(sportType, params)
                .map(ScoreDataManagerUtils::parseScheduleList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(matchesLiveData::setSuccess, (OnError) info -> matchesLiveData.setError(info.getErrorCode(), info.getErrorMsg())));
    }
}
