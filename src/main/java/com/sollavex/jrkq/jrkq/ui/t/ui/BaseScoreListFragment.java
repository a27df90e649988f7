/*
 * Shows one list tab of a sport's score index and keeps it current. A load starts at initData or
 * one of the refresh calls, goes to requestData and then to ScoreListVM.loadSchedule. A successful
 * load runs through processResponse, onScheduleLoaded, loadScheduleData, setListData and
 * onDataLoaded; processItems then filters the rows, and updateListItems replaces the kept rows,
 * redraws and publishes the shown match ids. The loading flag and lastRefreshTime, both set along
 * this path, decide whether a refresh tick reloads. config, set by filter events, and getLeagueIds
 * decide which rows survive the filter. The refresh type crosses between two RefreshType enums by
 * constant name.
 */
package com.sollavex.jrkq.jrkq.ui.t.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollavex.jrkq.base.event.TimeToRefreshScoreDataEvent;
import com.sollavex.jrkq.baselib.api.data.NotifyItemChangedEvent;
import com.sollavex.jrkq.baselib.constant.RouterIntent;
import com.sollavex.jrkq.baselib.data.MatchItem;
import com.sollavex.jrkq.baselib.data.match.MatchFilterConfig;
import com.sollavex.jrkq.baselib.data.match.MatchScheduleListItemBean;
import com.sollavex.jrkq.baselib.data.response.MatchScheduleTodayResponse;
import com.sollavex.jrkq.baselib.utils.TimeUtils;
import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;
import com.sollavex.jrkq.common.base.BaseRefreshFragment;
import com.sollavex.jrkq.common.livedata.LiveDataObserver;
import com.sollavex.jrkq.common.widget.FilterHeaderView;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.common.event.MatchSettingEvent;
import com.sollavex.jrkq.jrkq.data.MatchEventFilterLeagueConfig;
import com.sollavex.jrkq.jrkq.data.MatchScheduleScoreBean;
import com.sollavex.jrkq.jrkq.ui.match.manager.ScoreDataManagerUtils;
import com.sollavex.jrkq.jrkq.ui.r.ScoreSettingActivity;
import com.sollavex.jrkq.jrkq.ui.t.vm.AttentionListVM;
import com.sollavex.jrkq.jrkq.ui.t.vm.GoingMatchVM;
import com.sollavex.jrkq.jrkq.ui.t.vm.RefreshType;
import com.sollavex.jrkq.jrkq.ui.t.vm.ScoreListUtil;
import com.sollavex.jrkq.jrkq.ui.t.vm.ScoreListVM;
import com.sollavex.jrkq.jrkq.util.ScoreTabUtil;
import com.sollavex.jrkq.common.api.bean.ScoreLeagueTabBean;
import com.sollavex.jrkq.manager.MatchListManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * A list tab of a sport's score index: its matches of one state ({@link #index}: 0 all, 1
 * playing, 2 not started, 3 finished, 4 followed, 5 hot), for today, within the applied filter
 * and the league it is limited to. It loads when first shown, on pull-down, on a filter or tab
 * change and on the 30 s tick (one day's schedule: nothing more to load); a row opens its match,
 * its star follows or unfollows it.
 * <p>
 * Arguments: "index", "league_id" (-1 none), "league_ids" (comma-separated) and
 * "isNeedLeagueFilter" (limited to the selected league tab).
 */
public abstract class BaseScoreListFragment extends BaseRefreshFragment {
    /**
     * Read from the "index" argument; it selects the tab's rows in processItems, and the value 4
     * makes this the followed tab.
     */
    protected int index;
    /**
     * Stays -1 without a "league_id" argument; a value above 0 limits the rows to that league and
     * sets pageType to 2.
     */
    protected int leagueId = -1;
    protected int pageType = 1;
    protected boolean isTabFilter;
    /**
     * Starts at 0, so the first refresh tick always finds the list older than 59 s.
     */
    protected long lastRefreshTime;
    /**
     * Null until a filter event for this list's sport arrives; processItems and buildRequestParams
     * both accept null as no filter.
     */
    public MatchFilterConfig config;
    protected ScoreListVM viewModel;
    protected AttentionListVM listViewModel;
    protected GoingMatchVM matchViewModel;
    /**
     * Filter events call the chain with false; that chain only stores the config and neither
     * reloads nor refilters the rows shown.
     */
    protected Observer<MatchEventFilterLeagueConfig> filterLeagueObserver = config -> onFilterChanged(config, false);
    protected Observer<MatchEventFilterLeagueConfig> filterObserver = filterLeagueObserver;
    /**
     * Replaced on each updateListItems call; its emptiness decides between the empty page and the
     * error page.
     */
    private final List<MultiItemEntity> items = new ArrayList<>();
    /**
     * Reaches refreshLayout, so its methods need initView to have run.
     */
    private final RefreshHelper refreshHelper = new RefreshHelper();
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private PlaceholderView placeholderView;
    private BaseQuickAdapter<MultiItemEntity, BaseViewHolder> adapter;
    /**
     * True from requestData until a success or finishLoading; while it is true, refresh ticks do
     * nothing, so timer loads never overlap.
     */
    private boolean loading;

    /**
     * Called once, in initView, before the header and click listeners are attached.
     */
    protected abstract BaseQuickAdapter<MultiItemEntity, BaseViewHolder> createAdapter();

    public abstract int getSportType();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_score_list;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void getIntentData() {
        Bundle args = getArguments();
        if (args != null) {
            // Each value falls back to the field's current value when its key is missing.
            index = args.getInt("index", index);
            leagueId = args.getInt("league_id", leagueId);
            isTabFilter = args.getBoolean("isNeedLeagueFilter", false);
        }
        // A league-specific list, for example league_id 12, gets page type 2; -1 or 0 gives 1.
        pageType = leagueId > 0 ? 2 : 1;
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(ScoreListVM.class);
        listViewModel = getViewModel(AttentionListVM.class);
        matchViewModel = getViewModel(GoingMatchVM.class);
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.score_refresh);
        // The list is one day's schedule, so there is no next page to load.
        refreshLayout.setEnableLoadMore(false);
        recyclerView = findView(R.id.score_recycler);
        placeholderView = findView(R.id.score_placeholder);
        // A retry from the error page is a full load that shows the loading page again.
        placeholderView.setPageErrorRetryListener(v -> requestData(RefreshType.LOADING));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = createAdapter();
        // Gives the new adapter the current row style before it is attached.
        redrawRows();
        if (getFilterHeader() != null) {
            adapter.addHeaderView(getFilterHeader());
        }
        // The click positions are data positions, without the header, so matchAt can pass them
        // straight to getItem.
        adapter.setOnItemClickListener((a, view, position) -> openMatch(position));
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // Only the star view follows or unfollows; every other clickable child opens the match
            // like the row itself.
            if (view.getId() == R.id.n0u) {
                follow(position);
            } else {
                openMatch(position);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void observeEvent() {
        viewModel.scheduleData.observe(this, new LiveDataObserver<ScoreListVM.Schedule>() {
            @Override
            public void onSuccess(ScoreListVM.Schedule schedule) {
                // Cleared before processing, so a tick that comes during the update may load again
                // once 59 s have passed.
                loading = false;
                lastRefreshTime = System.currentTimeMillis();
                refreshLayout.finishRefresh();
                processResponse(schedule.response, schedule.type);
            }

            @Override
            public void onError(int code, String msg) {
                finishLoading();
                hidePageLoading();
                // A failed refresh keeps the rows already shown; the error page replaces the list
                // only when it has no rows.
                if (items.isEmpty()) {
                    showPageError(msg);
                }
            }
        });
        // Every sport's filter events arrive here; onFilterLeagueChanged keeps only the ones for
        // this sport.
        LiveEventBus.get("key_MatchEventFilterLeagueConfigOds", MatchEventFilterLeagueConfig.class).observe(this, filterLeagueObserver);
        // Both tick keys go through the same check, so a double tick causes one load at most.
        LiveEventBus.get("KEY_REFRESH_RATE_30S", TimeToRefreshScoreDataEvent.class).observe(this, event -> onRefreshTick());
        LiveEventBus.get("KEY_TimeToRefreshScoreData", TimeToRefreshScoreDataEvent.class).observe(this, event -> onRefreshTick());
        // Settings and sort changes only redraw the rows; neither one reloads data.
        LiveEventBus.get(ScoreSettingActivity.eventKey(getSportType()), MatchSettingEvent.class).observe(this, event -> redrawRows());
        LiveEventBus.get("key_home_sort_event", Boolean.class).observe(this, sorted -> redrawRows());
    }

    /** Draws the rows again as the settings now read (row style, score mode, names...). */
    protected void redrawRows() {
        // Only ScoreListAdapter has a row style; any other adapter is just redrawn.
        if (adapter instanceof ScoreListAdapter) {
            ((ScoreListAdapter) adapter).listStyle = getScoreStyle();
        }
        adapter.notifyDataSetChanged();
    }

    private void onRefreshTick() {
        // With ticks every 30 s after a load at t=0, the tick at 30 s is skipped because 30000 is
        // not over 59000, and the tick at 60 s reloads.
        if (isResumed() && !loading && shouldRefresh()) {
            refreshData(RefreshType.TIMER_LOADING);
        }
    }

    @Override
    protected void initData() {
        requestData(RefreshType.LOADING);
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void doRefresh() {
        requestData(RefreshType.NO_LOADING);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /** Loads the list's schedule. */
    protected void requestData(RefreshType refreshType) {
        // Only LOADING shows the full loading page; pull-down, timer and filter loads keep the
        // current rows visible.
        if (refreshType == RefreshType.LOADING) {
            showPageLoading();
        }
        loading = true;
        viewModel.loadSchedule(getSportType(), getRequestParams(), refreshType);
    }

    /**
     * Subclasses can override this to change the request; by default it builds from the current
     * config, which may still be null.
     */
    protected Map<String, Object> getRequestParams() {
        return buildRequestParams();
    }

    protected Map<String, Object> buildRequestParams() {
        return ScoreListUtil.buildParams(this, config);
    }

    protected void processResponse(MatchScheduleTodayResponse response, RefreshType refreshType) {
        onScheduleLoaded(response, refreshType);
    }

    protected void onScheduleLoaded(MatchScheduleTodayResponse response, RefreshType refreshType) {
        // Converts by constant name, so both RefreshType enums need the same names or valueOf
        // throws IllegalArgumentException.
        loadScheduleData(response, com.sollavex.jrkq.jrkq.ui.score.vm.RefreshType.valueOf(refreshType.name()));
    }

    protected void loadScheduleData(MatchScheduleTodayResponse response, com.sollavex.jrkq.jrkq.ui.score.vm.RefreshType refreshType) {
        hidePageLoading();
        setListData(ScoreDataManagerUtils.parseScheduleList(response), refreshType);
    }

    /** The rows this list keeps: of its tab, its league and the applied filter's leagues. */
    protected List<MultiItemEntity> processItems(List<MultiItemEntity> rows) {
        // Read again on every load, so the selected league tab at load time decides the rows.
        List<String> leagues = getLeagueIds();
        List<MultiItemEntity> kept = new ArrayList<>();
        for (MultiItemEntity row : rows) {
            MatchScheduleListItemBean match = row instanceof MatchScheduleScoreBean ? ((MatchScheduleScoreBean) row).match : null;
            // The check reads as match == null || (all three conditions). Rows without a match are
            // always kept. For example, with leagues ["12","30"] a match of league 30 in this tab
            // stays, unless an applied filter that is not isAll lists only "12".
            if (match == null || ScoreDataManagerUtils.inTab(match, index)
                    && (leagues.isEmpty() || leagues.contains(String.valueOf(match.leagueId)))
                    && (config == null || config.isAll || config.leagueIdList == null || config.leagueIdList.contains(String.valueOf(match.leagueId)))) {
                kept.add(row);
            }
        }
        return kept;
    }

    /** Shows the rows of a load that this list keeps (processItems). */
    protected void setListData(List<MultiItemEntity> rows, com.sollavex.jrkq.jrkq.ui.score.vm.RefreshType refreshType) {
        // Converts back to this class's RefreshType by constant name.
        onDataLoaded(rows, RefreshType.valueOf(refreshType.name()));
    }

    protected void onDataLoaded(List<MultiItemEntity> rows, RefreshType refreshType) {
        updateListItems(processItems(rows), refreshType);
    }

    /** Shows the rows. */
    protected void updateListItems(List<MultiItemEntity> rows, RefreshType refreshType) {
        // Replaces the rows instead of merging, so matches that dropped out of a load disappear.
        items.clear();
        items.addAll(rows);
        adapter.notifyDataSetChanged();
        finishLoading();
        // Only match rows are published, for example ["101","205"], and they replace the sport's
        // previous list in MatchListManager.
        List<MatchItem> shown = new ArrayList<>();
        for (MultiItemEntity row : rows) {
            if (row instanceof MatchScheduleScoreBean) {
                shown.add(new MatchItem(String.valueOf(((MatchScheduleScoreBean) row).match.matchId)));
            }
        }
        MatchListManager.getInstance().setMatchList(getSportType(), shown);
        showEmptyState();
    }

    /** Shows the given matches as the list. */
    public void setMatchList(List<MatchScheduleListItemBean> matches) {
        // Wraps the given matches as a schedule response so they are parsed like a load.
        // processItems is skipped, so tab and league limits do not apply.
        MatchScheduleTodayResponse response = new MatchScheduleTodayResponse();
        response.dataList = matches;
        updateListItems(ScoreDataManagerUtils.parseScheduleList(response), RefreshType.NO_LOADING);
    }

    public void showEmptyState() {
        updateEmptyState(items.isEmpty());
    }

    /** An empty list shows the empty page. */
    public void updateEmptyState(boolean isEmpty) {
        // An empty list shows the empty page with the R.string.vb text; any rows hide the loading
        // page.
        if (isEmpty) {
            showPageEmpty(getString(R.string.vb));
        } else {
            hidePageLoading();
        }
    }

    public void finishLoading() {
        // Also ends a pull-down, so an error or finished update stops the spinner.
        loading = false;
        refreshLayout.finishRefresh();
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Every refresh and reload alias here ends in requestData with the given type.
     */
    public void refreshData(RefreshType refreshType) {
        requestData(refreshType);
    }

    public void refreshData(com.sollavex.jrkq.jrkq.ui.score.vm.RefreshType refreshType) {
        // Converts the other enum by constant name before loading.
        refreshData(RefreshType.valueOf(refreshType.name()));
    }

    public void refresh(RefreshType refreshType) {
        refreshData(refreshType);
    }

    protected void reloadData(RefreshType refreshType) {
        requestData(refreshType);
    }

    protected void reloadList(com.sollavex.jrkq.jrkq.ui.score.vm.RefreshType refreshType) {
        requestData(RefreshType.valueOf(refreshType.name()));
    }

    protected void refreshList(com.sollavex.jrkq.jrkq.ui.score.vm.RefreshType refreshType) {
        reloadList(refreshType);
    }

    /** A preloaded schedule stands for a load. */
    protected void onPreloadApplied(RefreshType refreshType) {
        // A preloaded schedule counts as a fresh load, so the next tick waits the full 59 s.
        lastRefreshTime = System.currentTimeMillis();
    }

    /** The periodic refresh loads again once the last load is older than 59 s. */
    protected boolean shouldRefresh() {
        // The threshold is just under two 30 s ticks, so a tick that arrives a little early still
        // reloads.
        return System.currentTimeMillis() - lastRefreshTime > 59000L;
    }

    public void onFilterChanged(MatchEventFilterLeagueConfig config, boolean isFirst) {
        onFilterConfigChanged(config, isFirst);
    }

    /**
     * The boolean is passed along but the chain does not read it; the stored config takes effect
     * at the next load.
     */
    public void onFilterConfigChanged(MatchEventFilterLeagueConfig config, boolean needRefresh) {
        onFilterLeagueChanged(config, needRefresh);
    }

    /** A filter confirmed for this list's sport: the list keeps its leagues from now on. */
    public void onFilterLeagueChanged(MatchEventFilterLeagueConfig config, boolean isRefresh) {
        // A filter for another sport leaves this list's config unchanged.
        if (config.getSportType() == getSportType()) {
            this.config = config.getMacthFilterConfig();
        }
    }

    /** Changes the rows of a match in the list and redraws them. */
    protected void updateMatchItem(List<MultiItemEntity> list, NotifyItemChangedEvent event, ItemUpdater updater) {
        // Every row with the event's match id is updated. The list passed must be the adapter's
        // data in the same order, because i is used as the adapter position after the header count
        // is added.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof MatchScheduleScoreBean && ((MatchScheduleScoreBean) list.get(i)).match.matchId == event.getMatchId()) {
                updater.update((MatchScheduleScoreBean) list.get(i), event, i);
                adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount());
            }
        }
    }

    private MatchScheduleListItemBean matchAt(int position) {
        // Rows that are not matches give null, so clicking them does nothing.
        Object row = adapter.getItem(position);
        return row instanceof MatchScheduleScoreBean ? ((MatchScheduleScoreBean) row).match : null;
    }

    private void openMatch(int position) {
        MatchScheduleListItemBean match = matchAt(position);
        if (match != null) {
            RouterIntent.toMatchDetail(getContext(), match.matchId, match.sportType);
        }
    }

    private void follow(int position) {
        MatchScheduleListItemBean match = matchAt(position);
        if (match != null) {
            // Focus 1 means followed, so the star unfollows a followed match and follows any
            // other. The row is redrawn at its adapter position, which includes the header.
            listViewModel.follow(match, match.focus != 1, ok -> adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount()));
        }
    }

    /** The leagues the list is limited to: its own, the "league_ids" and, with the tab filter, the selected tab's. */
    public List<String> getLeagueIds() {
        List<String> ids = new ArrayList<>();
        // Built again on each call. For example, "3,7", league 12 and a selected tab of this sport
        // with tournament "5" give ["3","7","12","5"]; duplicates do no harm because processItems
        // only checks membership.
        String arg = getArguments() == null ? null : getArguments().getString("league_ids");
        if (!TextUtils.isEmpty(arg)) {
            ids.addAll(Arrays.asList(arg.split(",")));
        }
        if (leagueId > 0) {
            ids.add(String.valueOf(leagueId));
        }
        ScoreLeagueTabBean tab = ScoreTabUtil.INSTANCE.getSelectedTab().getValue();
        // The selected tab counts only when tab filtering is on and the tab belongs to this list's
        // sport.
        if (isTabFilter && tab != null && !TextUtils.isEmpty(tab.getTournamentId()) && String.valueOf(getSportType()).equals(tab.getSportId())) {
            ids.addAll(Arrays.asList(tab.getTournamentId().split(",")));
        }
        return ids;
    }

    public boolean isLeagueFilterEnabled() {
        return !getLeagueIds().isEmpty();
    }

    public boolean isAttentionTab() {
        // Followed-only status comes from the index alone; isAttentionOnly and isFocusTab both end
        // here.
        return index == 4;
    }

    protected boolean isAttentionOnly() {
        return isAttentionTab();
    }

    public boolean isFocusTab() {
        return isAttentionTab();
    }

    public boolean isResumedAndVisible() {
        return isResumed() && !isHidden();
    }

    /** The day the list shows: today. */
    public String getDate() {
        // Read on every call, so after midnight the list moves on to the new day.
        return TimeUtils.getCurrentDate();
    }

    public String getSelectedDate() {
        return getDate();
    }

    /** The league the list's followed matches are counted for (-1: the sport's own lists). */
    public int getListMode() {
        // Returns the league id, so -1 means the sport-wide lists, as the followed count event is
        // tagged.
        return leagueId;
    }

    public int getTabIndex() {
        return index;
    }

    public int getFilterTab() {
        return index;
    }

    public int getListType() {
        return index;
    }

    /** The list's row style: 1 the sport's first (standard; tennis: its compact mode), 2 the other. */
    public int getScoreStyle() {
        // The style chain ends at getDisplayMode, which returns 1 here; subclasses override a step
        // to change the style.
        return getLayoutType();
    }

    public int getLayoutType() {
        return getDisplayMode();
    }

    public int getDisplayMode() {
        return 1;
    }

    public void setDisplayMode(int displayMode) {
        // Only a ScoreListAdapter takes a display mode; any other adapter ignores the call.
        if (adapter instanceof ScoreListAdapter) {
            ((ScoreListAdapter) adapter).setDisplayMode(displayMode);
        }
    }

    public void setDisplayType(int displayType) {
        setDisplayMode(displayType);
    }

    public FilterHeaderView getFilterHeader() {
        // Null means no header; subclasses return their filter header to have it added in
        // initView.
        return null;
    }

    protected void onTypeSelected(int typeId) {
    }

    protected void onGameTypeChanged(int gameType) {
    }

    /**
     * The hooks here do nothing or return false; subclasses override the ones they need.
     */
    protected boolean supportsLiveRefresh() {
        return false;
    }

    /** Loads the list's matches straight into it (the lists with live refresh). */
    protected void observeMatchData() {
    }

    public BaseQuickAdapter<MultiItemEntity, BaseViewHolder> getAdapter() {
        return adapter;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public RefreshHelper getRefreshHelper() {
        return refreshHelper;
    }

    /**
     * These three getters return the field itself, not a copy, so callers that change it change
     * the rows this list keeps.
     */
    public List<MultiItemEntity> getItems() {
        return items;
    }

    public List<MultiItemEntity> getDataList() {
        return items;
    }

    public List<MultiItemEntity> getListHolder() {
        return items;
    }

    /** Changes one row of a match (see updateMatchItem). */
    public interface ItemUpdater {
        /**
         * Receives the row's position in the list passed to updateMatchItem, without the header.
         */
        void update(MatchScheduleScoreBean bean, NotifyItemChangedEvent event, int position);
    }

    /** Ends or starts the list's pull-down refresh. */
    public class RefreshHelper {
        public void finishRefresh() {
            refreshLayout.finishRefresh();
        }

        public void refresh() {
            // Starts the pull-down animation, which in turn triggers doRefresh through the refresh
            // layout.
            refreshLayout.autoRefresh();
        }
    }
}
