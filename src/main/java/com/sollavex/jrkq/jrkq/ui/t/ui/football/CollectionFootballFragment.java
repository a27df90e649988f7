/*
 * A football list of followed matches that asks the list view model for its rows. On each result
 * it shows them and posts their count on "KEY_ATTENTION_COUNT_EVENT" together with the sport and
 * the list mode. It also keeps the shared resumed flag in step with its lifecycle.
 */
package com.sollavex.jrkq.jrkq.ui.t.ui.football;

import android.os.Bundle;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.baselib.data.match.MatchScheduleListItemBean;
import com.sollavex.jrkq.common.livedata.LiveDataObserver;
import com.sollavex.jrkq.jrkq.common.event.AttentionCountEvent;
import com.sollavex.jrkq.jrkq.ui.t.vm.RefreshType;

import java.util.List;

/** The followed football matches (index 4), of one league when it has one. */
public class CollectionFootballFragment extends BaseFootballFragment {

    public static CollectionFootballFragment newInstanceWithLeague(int index, int leagueId, String leagueIds) {
        CollectionFootballFragment fragment = new CollectionFootballFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putInt("league_id", leagueId);
        args.putString("league_ids", leagueIds);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The list type is the tab index itself, which is 4 on the hot page's index.
     */
    @Override
    public int getListType() {
        return index;
    }

    @Override
    protected void requestData(RefreshType refreshType) {
        // Only a full first load shows the page spinner, and other refresh types don't.
        if (refreshType == RefreshType.LOADING) {
            showPageLoading();
        }
        // The result arrives on matchesLiveData, which is observed below rather than returned
        // here.
        listViewModel.refresh(getSportType(), 1, getListMode(), refreshType);
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        // Observed with the fragment as the owner, so updates follow its lifecycle.
        listViewModel.matchesLiveData.observe(this, new LiveDataObserver<List<MatchScheduleListItemBean>>() {
            @Override
            public void onSuccess(List<MatchScheduleListItemBean> matches) {
                setMatchList(matches);
                // The count is the size of the returned list, so an empty result posts 0.
                LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class)
                        .post(new AttentionCountEvent(matches.size(), getSportType(), getListMode()));
            }

            @Override
            public void onError(int code, String msg) {
                // On error the refresh is ended and the spinner gives way to the error page
                // showing the given message.
                finishLoading();
                hidePageLoading();
                showPageError(msg);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared after super.onPause and set after super.onResume.
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }
}
