/*
 * Shows the full tennis list, filter tab 0. processResponse takes each schedule response and, on a
 * worker thread, merges it into the shared ScoreDataManager instance for this sport type, then
 * reads that tab's matches back out of it. The result is passed to onDataLoaded on the UI thread.
 * The resumed flag set in onPause and onResume decides whether the base class reacts to
 * data-refresh broadcasts.
 */
package com.sollavex.jrkq.jrkq.ui.t.ui.tennis;

import android.os.Bundle;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sollavex.jrkq.baselib.data.response.MatchScheduleTodayResponse;
import com.sollavex.jrkq.jrkq.ui.match.manager.ScoreDataManager;
import com.sollavex.jrkq.jrkq.ui.t.vm.RefreshType;
import com.sollavex.jrkq.rxjava.RxJavaUtils;
import com.sollavex.jrkq.rxjava.task.RxAsyncTask;

import java.util.List;

/**
 * 全部网球赛事Fragment
 */
public class AllTennisFragment extends BaseTennisFragment {

    /**
     * The index and league id go into the argument bundle and are also set directly on the fields,
     * so both are usable before the arguments are read back. The league id string is stored only
     * in the bundle.
     */
    public static AllTennisFragment newInstanceWithLeague(int id, int leagueId, String leagueIds) {
        AllTennisFragment fragment = new AllTennisFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", id);
        bundle.putInt("league_id", leagueId);
        bundle.putString("league_ids", leagueIds);
        fragment.setArguments(bundle);
        fragment.index = id;
        fragment.leagueId = leagueId;
        return fragment;
    }

    @Override
    public int getFilterTab() {
        return 0; // 全部标签
    }

    public boolean isAllLeagues() {
        return false;
    }

    @Override
    protected void processResponse(MatchScheduleTodayResponse data, RefreshType refreshType) {
        // The shared manager is updated and queried inside doInThread, so the merge stays off the
        // UI thread. Only the finished list reaches doInUIThread, where the loading view is hidden
        // and the list is handed to onDataLoaded.
        RxJavaUtils.executeAsyncTask(new RxAsyncTask<MatchScheduleTodayResponse, List<MultiItemEntity>>(data) {
            @Override
            public List<MultiItemEntity> doInThread(MatchScheduleTodayResponse data) {
                ScoreDataManager.getInstance(getSportType()).updateData(data, refreshType);
                return ScoreDataManager.getInstance(getSportType()).getMatches(getFilterTab(), isAllLeagues());
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> result) {
                hidePageLoading();
                onDataLoaded(result, refreshType);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The base dataRefreshObserver skips its scroll-to-top and refresh while this flag is
        // false.
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }
}
