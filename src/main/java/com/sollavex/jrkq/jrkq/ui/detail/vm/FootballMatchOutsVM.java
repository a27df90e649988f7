/*
 * Fetches streak data for a list of match ids and posts it into one of two LiveData fields, one
 * for general tracking and one for followed matches. Both fields are filled through the same
 * private request.
 */
package com.sollavex.jrkq.jrkq.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.sollavex.jrkq.baselib.api.data.TeamDataTracking;
import com.sollavex.jrkq.common.api.BaseHttpApi;
import com.sollavex.jrkq.common.api.OnError;
import com.sollavex.jrkq.common.base.BaseViewModel;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseParser;

/** Football data tracking: the streaks of all of the day's matches and of the followed ones. */
public class FootballMatchOutsVM extends BaseViewModel {
    public static final String TRACKING_URL = "api/match/data/tracking";
    public final MutableLiveData<TeamDataTracking> trackingData = new MutableLiveData<>();
    public final MutableLiveData<TeamDataTracking> followedTrackingData = new MutableLiveData<>();

    public FootballMatchOutsVM(@NonNull Application application) {
        super(application);
    }

    /** The streaks of the given matches (none given: all of the day's). */
    public void requestTracking(List<Integer> matchIds) {
        request(matchIds, trackingData);
    }

    public void requestFollowedTracking(List<Integer> matchIds) {
        request(matchIds, followedTrackingData);
    }

    private void request(List<Integer> matchIds, MutableLiveData<TeamDataTracking> data) {
        // The ids go as one comma-joined parameter, so [101, 205] becomes "101,205" and an empty
        // list gives an empty string. Answers are observed on the main thread because setValue
        // requires it.
        onScopeStart(getRxHttp(RxHttp.get(BaseHttpApi.getBaseUrl() + TRACKING_URL)).add("matchIds", TextUtils.join(",", matchIds))
                .asParser(new ResponseParser<TeamDataTracking>(TeamDataTracking.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data::setValue, (OnError) info -> {
                    // On failure the target is set to null, so observers have to treat null as the
                    // error case.
                    data.setValue(null);
                }));
    }
}
