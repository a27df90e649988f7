/*
 * Shows in-progress tennis matches, filter tab 2. processResponse merges each response into the
 * TennisDataManager singleton on a worker thread and returns all of that manager's matches, with
 * no tab or league arguments. supportsLiveRefresh returns false, so refreshData always passes to
 * the base refresh. observeMatchData reads from the view model, and showMatches fills the adapter
 * or re-requests data when nothing came back.
 */
package com.sollavex.jrkq.jrkq.ui.t.ui.tennis;

import android.os.Bundle;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sollavex.jrkq.baselib.data.response.MatchScheduleTodayResponse;
import com.sollavex.jrkq.common.livedata.LiveDataObserver;
import com.sollavex.jrkq.jrkq.ui.match.manager.TennisDataManager;
import com.sollavex.jrkq.jrkq.ui.t.vm.RefreshType;
import com.sollavex.jrkq.rxjava.RxJavaUtils;
import com.sollavex.jrkq.rxjava.task.RxAsyncTask;

import java.util.List;

/**
 * 进行中网球赛事Fragment
 * <p>
 * 核心差异：使用TennisDataManager替代ScoreDataManager
 */
public class GoingTennisFragment extends BaseTennisFragment {

    /**
     * The index and league id are stored in the bundle and also set directly on the fields. The
     * league id string is kept only in the bundle.
     */
    public static GoingTennisFragment newInstanceWithLeague(int id, int leagueId, String leagueIds) {
        GoingTennisFragment fragment = new GoingTennisFragment();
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
        return 2; // 进行中标签
    }

    @Override
    protected boolean supportsLiveRefresh() {
        return false;
    }

    @Override
    protected void processResponse(MatchScheduleTodayResponse data, RefreshType refreshType) {
        // Updating and reading TennisDataManager both happen in doInThread. Only the finished list
        // reaches the UI thread, which hides the loading view and calls onDataLoaded.
        RxJavaUtils.executeAsyncTask(new RxAsyncTask<MatchScheduleTodayResponse, List<MultiItemEntity>>(data) {
            @Override
            public List<MultiItemEntity> doInThread(MatchScheduleTodayResponse data) {
                TennisDataManager.getInstance().updateData(data, refreshType);
                return TennisDataManager.getInstance().getMatches();
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> result) {
                hidePageLoading();
                onDataLoaded(result, refreshType);
            }
        });
    }

    /**
     * An empty or null result starts a new LOADING request with the page loader showing instead of
     * drawing an empty list. Otherwise the adapter's data is replaced in full and redrawn.
     */
    protected void showMatches(List<MultiItemEntity> result) {
        // 如果数据为空，重新请求
        if (result == null || result.size() == 0) {
            showPageLoading();
            requestData(RefreshType.LOADING);
            return;
        }
        getAdapter().getData().clear();
        getAdapter().getData().addAll(result);
        getAdapter().notifyDataSetChanged();
        showEmptyState();
    }

    @Override
    protected void observeMatchData() {
        // loadMatches is started before the observer is attached to matchesLiveData for this
        // lifecycle owner. On success, a non-empty list goes to showMatches and an empty one to
        // showEmptyState.
        matchViewModel.loadMatches(getSportType(), getBundleIndex());
        matchViewModel.matchesLiveData.observe(this, new LiveDataObserver<List<MultiItemEntity>>() {
            @Override
            public void onSuccess(List<MultiItemEntity> data) {
                finishLoading();
                getRefreshHelper().finishRefresh();
                if (data != null && data.size() > 0) {
                    showMatches(data);
                } else {
                    showEmptyState();
                }
            }
        });
    }

    @Override
    public void refreshData(RefreshType refreshType) {
        // Because supportsLiveRefresh returns false, this condition is always false and every
        // refresh type goes to super.refreshData.
        if (supportsLiveRefresh() && isResumedAndVisible() && refreshType != RefreshType.TIMER_LOADING) {
            observeMatchData();
        } else {
            super.refreshData(refreshType);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The base dataRefreshObserver ignores refresh posts while this flag is false.
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }
}
