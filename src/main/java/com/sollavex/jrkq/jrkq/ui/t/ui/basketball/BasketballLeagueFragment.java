/*
 * Shows basketball matches for one league selection, parsing each schedule response off the main
 * thread and rendering it on the UI thread. newInstance writes the type, league id and league id
 * list into the arguments and also sets the type and league id fields, and getFragmentType
 * re-reads the type from the arguments. Lazy loading is turned off, and isPageResumed follows
 * onResume and onPause.
 */
package com.sollavex.jrkq.jrkq.ui.t.ui.basketball;

import android.os.Bundle;

import androidx.annotation.MainThread;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sollavex.jrkq.baselib.data.response.MatchScheduleTodayResponse;
import com.sollavex.jrkq.jrkq.ui.match.manager.ScoreDataManagerUtils;
import com.sollavex.jrkq.jrkq.ui.t.vm.RefreshType;
import com.sollavex.jrkq.rxjava.RxJavaUtils;
import com.sollavex.jrkq.rxjava.task.RxAsyncTask;
import com.sollavex.jrkq7.loglib.Logan;

import java.util.List;

/**
 * 按联赛展示的篮球赛事列表
 */
public class BasketballLeagueFragment extends BaseBasketballFragment {
    /**
     * Holds the type from newInstance. getFragmentType also reads it back from the arguments.
     */
    int pageIndex;

    public static BasketballLeagueFragment newInstance(int type, int leagueId, String leagueIds) {
        BasketballLeagueFragment f = new BasketballLeagueFragment();
        Bundle args = new Bundle();
        args.putInt("index", type);
        args.putInt("league_id", leagueId);
        args.putString("league_ids", leagueIds);
        f.setArguments(args);
        // Stored both in the arguments and in the fields. getFragmentType reads the arguments and
        // the log lines read the fields.
        f.pageIndex = type;
        f.leagueId = leagueId;
        return f;
    }

    @Override
    public int getFragmentType() {
        // Arguments take priority and the field is only the fallback default, which matters when
        // the fragment is recreated from saved state and its fields start at zero.
        if (getArguments() != null) {
            pageIndex = getArguments().getInt("index", pageIndex);
        }
        // Collapses any type to two values: newInstance(0, ...) yields 0, while 3 or 5 both yield
        // 5.
        return pageIndex == 0 ? 0 : 5;
    }

    @Override
    protected void processResponse(MatchScheduleTodayResponse response, RefreshType refreshType) {
        RxJavaUtils.executeAsyncTask(new RxAsyncTask<MatchScheduleTodayResponse, List<MultiItemEntity>>(response) {

            @Override
            public List<MultiItemEntity> doInThread(MatchScheduleTodayResponse response) {

                Logan.verbose("scorelist--> doInThread, leagueId:" + leagueId);
                // Parsing runs on the worker thread; leagueId in the log lines is the field set by
                // newInstance.
                List<MultiItemEntity> scheduleList = ScoreDataManagerUtils.parseScheduleList(response);
                return scheduleList;
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> multiItemEntities) {
                Logan.verbose("scorelist--> doInUIThread, leagueId:" + leagueId);
                // Loading is hidden before the list is shown on the UI thread, with the
                // refreshType that was passed to processResponse.
                hidePageLoading();
                showScheduleList(multiItemEntities, refreshType);
            }
        });
    }

    @Override
    @MainThread
    protected void showScheduleList(List<MultiItemEntity> scheduleList, RefreshType refreshType) {
        super.showScheduleList(scheduleList, refreshType);
    }

    @Override
    protected void initView() {
        super.initView();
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
    public boolean enableLazyData() {
        return false;
    }
}
