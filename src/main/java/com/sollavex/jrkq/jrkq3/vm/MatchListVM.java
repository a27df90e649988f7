/*
 * Fetches the league filters for one game type and date with a GET that carries matchType and
 * date, parses the body as a list of MatchFilter and switches to the main thread. There each
 * filter's selected flag is set from the choice MatchFilterManager saved for the same type and
 * date, and then the list goes to matchFilterData. A failure is turned by ErrorInfo into a code
 * and message on the same holder. The subscription is handed to the inherited onScopeStart.
 */
package com.sollavex.jrkq.jrkq3.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.sollavex.jrkq.common.api.BaseHttpApi;
import com.sollavex.jrkq.common.api.ErrorInfo;
import com.sollavex.jrkq.common.base.BaseViewModel;
import com.sollavex.jrkq.common.livedata.LiveDataWrap;
import com.sollavex.jrkq.jrkq3.manager.MatchFilterManager;
import com.sollavex.jrkq.jrkq3.model.MatchFilter;

import java.util.List;
import java.util.Set;

import io.reactivex.android.schedulers.AndroidSchedulers;
import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseParser;

/** The leagues of an e-sports game on a date for the match filter; a saved choice marks which are selected. */
public class MatchListVM extends BaseViewModel {
    public static final String MATCH_FILTER_URL = "api/esport/match/filter";

    public final LiveDataWrap<List<MatchFilter>> matchFilterData = new LiveDataWrap<>();

    public MatchListVM(@NonNull Application application) {
        super(application);
    }

    public void loadMatchFilters(int matchType, String date) {
        onScopeStart(getRxHttp(RxHttp.get(BaseHttpApi.getBaseUrl() + MATCH_FILTER_URL))
                .add("matchType", matchType).add("date", date)
                .asParser(new ResponseParser<List<MatchFilter>>(new TypeToken<List<MatchFilter>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // Read when the answer arrives, so a choice saved while the request was
                    // running is applied. With no saved choice the flags stay as parsed, while an
                    // empty set unselects every league.
                    Set<String> saved = MatchFilterManager.getInstance().getFilters(matchType, date);
                    if (saved != null) {
                        for (MatchFilter filter : list) {
                            filter.setSelected(saved.contains(filter.getLeagueId()));
                        }
                    }
                    matchFilterData.setSuccess(list);
                }, e -> {
                    ErrorInfo info = new ErrorInfo(e);
                    matchFilterData.setError(info.getErrorCode(), info.getErrorMsg());
                }));
    }
}
