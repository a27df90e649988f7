/*
 * Publishes a score list's schedule together with the RefreshType that led to it, so the observer
 * can tell one kind of load from another. loadSchedule fetches from the server and posts the
 * result or error on the main thread. applyPreloadResult posts an already fetched result at once.
 */
package com.sollavex.jrkq.jrkq.ui.t.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.sollavex.jrkq.baselib.data.response.MatchScheduleTodayResponse;
import com.sollavex.jrkq.common.api.OnError;
import com.sollavex.jrkq.common.base.BaseViewModel;
import com.sollavex.jrkq.common.livedata.LiveDataWrap;
import com.sollavex.jrkq.jrkq.ui.match.manager.ScoreDataManagerUtils;
import com.sollavex.jrkq.jrkq5.entity.PreloaderResult;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;

/** A score list's schedule: loaded from the server or taken from a preload, with why it loaded. */
public class ScoreListVM extends BaseViewModel {
    public final LiveDataWrap<Schedule> scheduleData = new LiveDataWrap<>();

    public ScoreListVM(@NonNull Application application) {
        super(application);
    }

    public void loadSchedule(int sportType, Map<String, Object> params, RefreshType type) {
        // The type travels unchanged into the Schedule; an error carries only its code and
        // message, not the type.
        onScopeStart(ScoreDataManagerUtils.requestSchedule(sportType, params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> scheduleData.setSuccess(new Schedule(response, type)),
                        (OnError) info -> scheduleData.setError(info.getErrorCode(), info.getErrorMsg())));
    }

    public void applyPreloadResult(PreloaderResult result, RefreshType type) {
        // The preload's data must be a MatchScheduleTodayResponse; any other type throws
        // ClassCastException.
        scheduleData.setSuccess(new Schedule((MatchScheduleTodayResponse) result.getData(), type));
    }

    /** A loaded schedule and why it was loaded. */
    public static class Schedule {
        public final MatchScheduleTodayResponse response;
        public final RefreshType type;

        Schedule(MatchScheduleTodayResponse response, RefreshType type) {
            this.response = response;
            this.type = type;
        }
    }
}
