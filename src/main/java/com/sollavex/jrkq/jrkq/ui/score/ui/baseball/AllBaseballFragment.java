/*
 * The all-matches baseball tab. Its factory stores the tab index, league id and league ids, and
 * initView picks a display type from the filter config. Schedule data is parsed into multi-layout
 * list rows on a background thread, and the rows are then shown on the UI thread.
 */
package com.sollavex.jrkq.jrkq.ui.score.ui.baseball;

import android.os.Bundle;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sollavex.jrkq.baselib.data.response.MatchScheduleTodayResponse;
import com.sollavex.jrkq.jrkq.ui.match.manager.ScoreDataManager;
import com.sollavex.jrkq.jrkq.ui.score.vm.RefreshType;
import com.sollavex.jrkq.rxjava.RxJavaUtils;
import com.sollavex.jrkq.rxjava.task.RxAsyncTask;

import java.util.List;

/**
 * @ClassName AllBaseballFragment
 * @Description 所有赛事
 */
public class AllBaseballFragment extends BaseBaseballFragment {


    /**
     * The index and leagueId go into the Bundle and are also set directly on the fields, so they
     * can be used before the arguments are read; leagueIds is only put in the Bundle.
     */
    public static AllBaseballFragment newInstance(int index, int leagueId, String leagueIds) {
        AllBaseballFragment fragment = new AllBaseballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("league_id", leagueId);
        bundle.putString("league_ids", leagueIds);
        fragment.setArguments(bundle);
        fragment.index = index;
        fragment.leagueId = leagueId;
        return fragment;
    }

    @Override
    public int getTabIndex() {
        return 0;
    }


    public boolean isAllLeague() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        // Filter id 21 selects display type 3 and id 10 selects type 2; an all-league filter or
        // any other id falls back to type 1.
        if (filterConfig.isAll) {
            setDisplayType(1);
        } else {
            if (this.filterConfig.getId() == 21) {
                setDisplayType(3);
            } else if (this.filterConfig.getId() == 10) {
                setDisplayType(2);
            } else {
                setDisplayType(1);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // resumed gates the KEY_DataRefresh observer in the base class, so only a tab that is
        // currently resumed scrolls to the top and auto-refreshes.
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void loadScheduleData(MatchScheduleTodayResponse data, final RefreshType actionType) {
        RxJavaUtils.executeAsyncTask(new RxAsyncTask<MatchScheduleTodayResponse, List<MultiItemEntity>>(data) {
            @Override
            public List<MultiItemEntity> doInThread(MatchScheduleTodayResponse matchScheduleTodayResponse) {
                // Parsing must come first, because getListData reads the rows that this parse step
                // just stored in the shared ScoreDataManager instance for this sport type.
                ScoreDataManager.getInstance(getSportType()).parseScheduleData(matchScheduleTodayResponse, actionType);
                return ScoreDataManager.getInstance(getSportType()).getListData(getTabIndex(),isAllLeague()); //返回多布局数据
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> multiItemEntities) {
                // On the UI thread, the loading indicator is hidden before the rows and the
                // refresh type are passed to setListData.
                hidePageLoading();
                setListData(multiItemEntities,actionType);
            }
        });
    }
}
