/*
 * Creates the baseball list of followed matches, optionally limited to one league, and fills it
 * from the inherited list view model. requestData asks that model to refresh for the sport and
 * league mode. observeEvent then feeds each successful result into the inherited list and
 * publishes how many matches came back. A failed load stops the refresh and shows the error page.
 */
package com.sollavex.jrkq.jrkq.ui.score.ui.baseball;

import android.os.Bundle;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.baselib.data.match.MatchScheduleListItemBean;
import com.sollavex.jrkq.common.livedata.LiveDataObserver;
import com.sollavex.jrkq.jrkq.common.event.AttentionCountEvent;
import com.sollavex.jrkq.jrkq.ui.t.vm.RefreshType;

import java.util.List;

/** The followed baseball matches (index 4), of one league when it has one. */
public class CollectionBaseballFragment extends BaseBaseballFragment {

    public static CollectionBaseballFragment newInstance(int index) {
        // League id -1 and null league ids leave the list unlimited, as the base list reads them.
        return newInstanceWithLeague(index, -1, null);
    }

    public static CollectionBaseballFragment newInstanceWithLeague(int index, int leagueId, String leagueIds) {
        CollectionBaseballFragment fragment = new CollectionBaseballFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putInt("league_id", leagueId);
        args.putString("league_ids", leagueIds);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getTabIndex() {
        return index;
    }

    @Override
    protected void requestData(RefreshType refreshType) {
        // Only a first or retried load shows the full loading page; the other refresh types update
        // quietly.
        if (refreshType == RefreshType.LOADING) {
            showPageLoading();
        }
        listViewModel.refresh(getSportType(), 1, getListMode(), refreshType);
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        listViewModel.matchesLiveData.observe(this, new LiveDataObserver<List<MatchScheduleListItemBean>>() {
            @Override
            public void onSuccess(List<MatchScheduleListItemBean> matches) {
                setMatchList(matches);
                // The count posted is the size of the list just received, tagged with sport and
                // league mode, so subscribers can update the followed badge of that sport and
                // league.
                LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class)
                        .post(new AttentionCountEvent(matches.size(), getSportType(), getListMode()));
            }

            @Override
            public void onError(int code, String msg) {
                // Stops the pull-down spinner and clears the loading page before showing the error
                // with the server message.
                finishLoading();
                hidePageLoading();
                showPageError(msg);
            }
        });
    }
}
