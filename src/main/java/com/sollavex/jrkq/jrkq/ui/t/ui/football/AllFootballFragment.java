/*
 * Football score list whose list type depends on the index passed at creation: index 0 gives list
 * type 0 and any other index gives 5. When the shared tab index is above 0 and this is not the
 * focus tab, a load first tries the preload cache for that tab index, and falls back to the
 * superclass request if that fails. onScheduleLoaded parses the response and builds list items on
 * a background task, then shows them on the UI thread through updateListItems. onResume and
 * onPause keep the resumed flag current, and filter-driven list updates check it.
 */
package com.sollavex.jrkq.jrkq.ui.t.ui.football;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.MainThread;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sollavex.jrkq.baselib.data.response.MatchScheduleTodayResponse;
import com.sollavex.jrkq.common.api.StringChartConstant;
import com.sollavex.jrkq.jrkq.ui.match.manager.FootballDataManager;
import com.sollavex.jrkq.jrkq.ui.match.manager.MatchHomeDataManager;
import com.sollavex.jrkq.jrkq.ui.t.vm.RefreshType;
import com.sollavex.jrkq.jrkq5.Preloader;
import com.sollavex.jrkq.jrkq5.entity.PreloaderResult;
import com.sollavex.jrkq.jrkq5.listener.DataListener;
import com.sollavex.jrkq.rxjava.RxJavaUtils;
import com.sollavex.jrkq.rxjava.task.RxAsyncTask;

import java.util.List;

public class AllFootballFragment extends BaseFootballFragment {

    /**
     * The arguments bundle gets the index, type id and league string, and index and typeId are
     * also written straight into fields so they are set without reading the bundle back. The
     * league string is stored only in the bundle.
     */
    public static AllFootballFragment createWithLeague(int index, int typeId, String leagues) {
        AllFootballFragment fragment = new AllFootballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("league_id", typeId);
        bundle.putString("league_ids", leagues);
        fragment.setArguments(bundle);
        fragment.index = index;
        fragment.leagueId = typeId;
        return fragment;
    }

    /**
     * Works like createWithLeague but stores a league-filter flag instead of league ids, so
     * leagueId keeps its default.
     */
    public static AllFootballFragment createWithLeagueFilter(int index, boolean isNeedLeagueFilter) {
        AllFootballFragment fragment = new AllFootballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putBoolean("isNeedLeagueFilter", isNeedLeagueFilter);
        fragment.setArguments(bundle);
        fragment.index = index;
        return fragment;
    }

    @Override
    public int getListType() {
        // For example, index 0 gives 0, while index 3 gives 5, and 5 in turn makes isAllMatchMode
        // return true.
        if (index == 0) {
            return 0;
        } else {
            return 5;
        }
    }


    /**
     * 请求数据
     */
    public void refreshData(RefreshType refreshType) {
        // Goes straight to the superclass loader and skips this class's requestData override, so
        // refreshData never consults the preload cache.
        super.requestData(refreshType);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onScheduleLoaded(MatchScheduleTodayResponse response, RefreshType refreshType) {
        // parseSchedule is called before getMatchList on the same manager instance, so the list is
        // read only after this response has been fed in. Only the item conversion runs off the
        // main thread.
        RxJavaUtils.executeAsyncTask(new RxAsyncTask<MatchScheduleTodayResponse, List<MultiItemEntity>>(response) {
            @Override
            public List<MultiItemEntity> doInThread(MatchScheduleTodayResponse response) {
                FootballDataManager.getInstance().parseSchedule(response, refreshType);
                List<MultiItemEntity> listItems = FootballDataManager.getInstance().getMatchList(getListType(), isAllMatchMode());
                return processItems(listItems);


            }

            @Override
            public void doInUIThread(List<MultiItemEntity> listItems) {
                // The loading indicator is hidden on the UI thread before the new items are
                // applied.
                hidePageLoading();
                updateListItems(listItems, refreshType);
            }
        });
    }


    /**
     * 请求赛事列表数据
     */
    @Override
    protected void requestData(RefreshType refreshType) {
        // The focus tab always loads fresh data and never uses preloaded results.
        if (isFocusTab()) {
            refreshData(refreshType);
        } else {
            if (MatchHomeDataManager.getInstance().getTabIndex() > 0) {
                // 先尝试使用预加载的数据，失败时再重新请求
                Preloader.load(MatchHomeDataManager.getInstance().getTabIndex(), new DataListener<PreloaderResult>() {
                    @Override
                    public void onResult(PreloaderResult preloaderResult) {
                        // The entry is removed and the tab index is reset to 0 before the result
                        // is checked. A later requestData on any tab therefore takes the
                        // refreshData branch, even when this preload failed.
                        Preloader.remove(MatchHomeDataManager.getInstance().getTabIndex());
                        //重置
                        MatchHomeDataManager.getInstance().setTabIndex(0);
                        // A missing or failed preload falls back to a normal request with the same
                        // refresh type.
                        if (preloaderResult == null || !preloaderResult.isSucceed()) {
                            refreshData(refreshType);
                        } else {
                            // A successful preload is handed to the view model, and
                            // onPreloadApplied then runs in place of a network request.
                            viewModel.applyPreloadResult(preloaderResult, refreshType);
                            onPreloadApplied(refreshType);
                        }
                    }
                });
            } else {
                refreshData(refreshType);
            }
        }

    }

    @MainThread
    @Override
    protected void updateListItems(List<MultiItemEntity> listItems, RefreshType refreshType) {
        super.updateListItems(listItems, refreshType);

        // Only filter-triggered refreshes that arrive while the fragment is resumed reach the
        // league-name check.
        if (refreshType == RefreshType.FILTER_LOADING && resumed) {
            if (!StringChartConstant.LEAGUE_FILTER_NAME.equals(filterConfig.name) && !"国家/地区".equals(filterConfig.name)) {

            }
        }
    }

    @SuppressLint("MissingInflatedId")
    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared on pause so the filter-update path and the data-refresh observer ignore this
        // fragment while it is hidden.
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    /**
     * For example, with index 0 (list type 0), pageType 2 and isTabFilter false, the result is
     * true. Setting isTabFilter to true makes it false.
     */
    public boolean isAllMatchMode() {
        if (getListType() == 5) {
            return true;
        } else {
            if (pageType == 2 && !isTabFilter) {
                return true;
            }
            return false;
        }
    }
}
