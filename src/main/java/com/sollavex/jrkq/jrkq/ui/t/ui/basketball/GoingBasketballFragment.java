/*
 * Shows in-progress basketball matches. processResponse runs on a worker thread: it feeds each
 * schedule response to the shared BasketballDataManager, reads back its score list and may keep
 * only matches from the selected leagues, and the result is then displayed on the UI thread.
 * observeData instead loads the going list through scoreViewModel and, when that list is
 * non-empty, fills the adapter directly through showScoreList. The filter config comes from
 * MatchHomeDataManager, and the request parameters drop filterType.
 */
package com.sollavex.jrkq.jrkq.ui.t.ui.basketball;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.MainThread;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sollavex.jrkq.baselib.data.match.MatchFilterConfig;
import com.sollavex.jrkq.baselib.data.response.MatchScheduleTodayResponse;
import com.sollavex.jrkq.common.livedata.LiveDataObserver;
import com.sollavex.jrkq.jrkq.data.MatchScheduleScoreBean;
import com.sollavex.jrkq.jrkq.ui.match.manager.BasketballDataManager;
import com.sollavex.jrkq.jrkq.ui.match.manager.MatchHomeDataManager;
import com.sollavex.jrkq.jrkq.ui.t.vm.RefreshType;
import com.sollavex.jrkq.rxjava.RxJavaUtils;
import com.sollavex.jrkq.rxjava.task.RxAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 进行中的篮球赛事列表
 */
public class GoingBasketballFragment extends BaseBasketballFragment {

    public static GoingBasketballFragment newInstance(int type) {
        GoingBasketballFragment f = new GoingBasketballFragment();
        Bundle args = new Bundle();
        args.putInt("index", type);
        f.setArguments(args);
        return f;
    }

    /**
     * Unlike newInstance, this also sets the index and leagueId fields directly.
     */
    public static GoingBasketballFragment newInstanceWithLeague(int type, int leagueId, String leagueIds) {
        GoingBasketballFragment f = new GoingBasketballFragment();
        Bundle args = new Bundle();
        args.putInt("index", type);
        args.putInt("league_id", leagueId);
        args.putString("league_ids", leagueIds);
        f.setArguments(args);
        f.index = type;
        f.leagueId = leagueId;
        return f;
    }

    /**
     * Stores isNeedLeagueFilter as a boolean argument and sets no league id.
     */
    public static GoingBasketballFragment newInstanceFiltered(int type, boolean isNeedLeagueFilter) {
        GoingBasketballFragment f = new GoingBasketballFragment();
        Bundle args = new Bundle();
        args.putInt("index", type);
        args.putBoolean("isNeedLeagueFilter", isNeedLeagueFilter);
        f.setArguments(args);
        return f;
    }

    @Override
    public MatchFilterConfig getFilterConfig() {
        // Reads the last filter config held by the MatchHomeDataManager singleton.
        return MatchHomeDataManager.getInstance().getLastFilterConfig();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void processResponse(final MatchScheduleTodayResponse response, RefreshType refreshType) {
        RxJavaUtils.executeAsyncTask(new RxAsyncTask<MatchScheduleTodayResponse, List<MultiItemEntity>>(response) {
            @Override
            public List<MultiItemEntity> doInThread(MatchScheduleTodayResponse response) {
                // The response updates the manager's state before getScoreList is read, so the
                // list reflects this response.
                BasketballDataManager.getInstance().handleResponse(response, refreshType);
                List<MultiItemEntity> list = BasketballDataManager.getInstance().getScoreList();
                List<MultiItemEntity> list1 = new ArrayList<>();
                // Only MatchScheduleScoreBean items with a match whose league id string is in
                // getLeagueIds are kept, and every other item type is dropped; if the league ids
                // contain "12", a match from league 12 is kept.
                if (list != null && isLeagueFilterEnabled()) {
                    for (MultiItemEntity data : list) {
                        if (data instanceof MatchScheduleScoreBean) {
                            MatchScheduleScoreBean data1 = (MatchScheduleScoreBean) data;
                            if (data1 != null && data1.match != null) {
                                if (getLeagueIds().contains(String.valueOf(data1.match.getLeagueId()))) {
                                    list1.add(data);
                                }
                            }
                        }
                    }
                    return list1;
                }
                // Without filtering, the manager's list itself is returned, which may be null.
                return list;
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> multiItemEntities) {
                hidePageLoading();
                showScheduleList(multiItemEntities, refreshType);
            }
        });
    }

    protected void showScoreList(final List<MultiItemEntity> scoreList) {
        // An empty list counts as not loaded: the loading page is shown and a LOADING request is
        // sent instead of clearing the adapter.
        if (scoreList == null || scoreList.size() == 0) {
            showPageLoading();
            requestData(RefreshType.LOADING);
            return;
        }

        // Replaces the adapter's contents in place and redraws every row.
        getAdapter().getData().clear();
        getAdapter().getData().addAll(scoreList);
        getAdapter().notifyDataSetChanged();
        showContent();
    }

    @Override
    protected void observeData() {
        // Triggers the view model load, then observes goingListData for the result.
        scoreViewModel.loadGoingList(getSportType(), getFilterValue());
        scoreViewModel.goingListData.observe(this, new LiveDataObserver<List<MultiItemEntity>>() {

            @Override
            public void onSuccess(List<MultiItemEntity> data) {
                onRefreshFinished();
                getRefreshLayout().finishRefresh();

                // A null or empty result just shows content and leaves the adapter as it was.
                if (data != null && data.size() > 0) {
                    showScoreList(data);
                } else {
                    showContent();
                }
            }
        });
    }

    @Override
    public void loadData(RefreshType type) {
        // The base load runs when timer refresh is off, when nothing is loaded yet, or when the
        // call comes from the timer; otherwise, a filter change newer than the manager's last
        // update re-observes instead of reloading.
        if (!isTimerRefreshEnabled() || !isDataLoaded() || type == RefreshType.TIMER_LOADING) {
            super.loadData(type);
        } else {
            observeData();
            if (MatchHomeDataManager.getInstance().getLastFilterTime() > BasketballDataManager.getInstance().getLastUpdateTime()) {
                observeData();
            } else {
                super.loadData(type);
            }
        }
    }

    @Override
    @MainThread
    protected void showScheduleList(List<MultiItemEntity> scheduleList, RefreshType refreshType) {

        super.showScheduleList(scheduleList, refreshType);

    }

    @Override
    public void onPause() {
        super.onPause();
        isPageResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPageResumed = true;
    }

    @Override
    protected boolean isTimerRefreshEnabled() {
        // Returning false makes loadData take its first branch for every refresh type.
        return false;
    }

    @Override
    protected Map<String, Object> getRequestParams() {
        Map<String, Object> params = super.getRequestParams();
        // filterType is removed from the base parameters for this tab; a null map is returned as
        // it is.
        if (params != null && params.containsKey("filterType")) {
            params.remove("filterType");
        }
        return params;
    }

    @Override
    public int getFragmentType() {
        // Fixed at 2 whatever the index argument is.
        return 2;
    }
}
