package com.sollavex.jrkq.jrkq.ui.t.ui.basketball;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.baselib.api.data.NotifyItemChangedEvent;
import com.sollavex.jrkq.baselib.data.match.MatchFilterConfig;
import com.sollavex.jrkq.baselib.data.match.MatchScheduleListItemBean;
import com.sollavex.jrkq.jrkq.data.MatchEventFilterLeagueConfig;
import com.sollavex.jrkq.jrkq.ui.t.ui.BaseScoreListFragment;
import com.sollavex.jrkq.jrkq.ui.t.vm.AttentionListVM;
import com.sollavex.jrkq.jrkq.ui.t.vm.GoingMatchVM;
import com.sollavex.jrkq.jrkq.ui.t.vm.RefreshType;
import com.sollavex.jrkq.jrkq.ui.t.vm.ScoreListUtil;
import com.sollavex.jrkq.jrkq.util.ScoreTabUtil;

import java.util.List;
import java.util.Map;

/**
 * A basketball score list. Its live rows change in place when a playing match's score or state
 * changes ("key_notifyItemChanged").
 */
public abstract class BaseBasketballFragment extends BaseScoreListFragment {
    protected boolean isPageResumed;
    protected GoingMatchVM scoreViewModel;
    protected AttentionListVM attentionViewModel;
    private final Observer<NotifyItemChangedEvent> notifyObserver = event -> {
        if (event.getSportType() == getSportType()) {
            updateMatchItem(getItems(), event, (bean, changed, position) -> {
                // As the football rows do: the row keeps its match and takes the changed score.
                MatchScheduleListItemBean match = changed.getMatchListItemBean();
                bean.match.hostTeamScore = match.hostTeamScore;
                bean.match.guestTeamScore = match.guestTeamScore;
                bean.match.isScorePush = match.isScorePush;
            });
        }
    };

    @Override
    protected void initVM() {
        super.initVM();
        scoreViewModel = matchViewModel;
        attentionViewModel = listViewModel;
    }

    @Override
    public int getSportType() {
        return 2;
    }

    /** The kind of rows: 5 the hot rows, else by the list tab. */
    public int getFragmentType() {
        return index;
    }

    @Override
    protected BaseQuickAdapter<MultiItemEntity, BaseViewHolder> createAdapter() {
        return new ScoreBasketballAdapter(index, getFragmentType(), getItems());
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        LiveEventBus.get("key_MatchEventFilterLeagueConfig", MatchEventFilterLeagueConfig.class).observe(this, filterLeagueObserver);
        LiveEventBus.get("key_notifyItemChanged", NotifyItemChangedEvent.class).observe(this, notifyObserver);
    }

    @Override
    protected void initData() {
        loadData(RefreshType.LOADING);
    }

    /** A filter confirmed for basketball: the list keeps its leagues and loads again with it. */
    @Override
    public void onFilterLeagueChanged(MatchEventFilterLeagueConfig config, boolean isRefresh) {
        super.onFilterLeagueChanged(config, isRefresh);
        if (config.getSportType() == getSportType()) {
            loadData(RefreshType.FILTER_LOADING);
        }
    }

    @Override
    public void refreshData(RefreshType refreshType) {
        loadData(refreshType);
    }

    public void loadData(RefreshType type) {
        requestData(type);
    }

    /** Loads the list's rows straight from the server (the lists with timer refresh). */
    protected void observeData() {
    }

    protected boolean isTimerRefreshEnabled() {
        return false;
    }

    public boolean isDataLoaded() {
        return lastRefreshTime > 0;
    }

    public MatchFilterConfig getFilterConfig() {
        return config;
    }

    /** The schedule's params with the filter's kind ("filterType") and the selected tab's leagues. */
    @Override
    protected Map<String, Object> getRequestParams() {
        MatchFilterConfig filter = getFilterConfig();
        Map<String, Object> params = ScoreListUtil.buildParams(this, filter);
        params.put("filterType", filter == null ? 0 : filter.getId());
        if (isTabFilter) {
            ScoreTabUtil.INSTANCE.appendTabParams(params);
        }
        return params;
    }

    /** The leagues the playing list is limited to, comma-separated. */
    public String getFilterValue() {
        return TextUtils.join(",", getLeagueIds());
    }

    protected void showScheduleList(List<MultiItemEntity> rows, RefreshType refreshType) {
        updateListItems(processItems(rows), refreshType);
    }

    public void setScheduleData(List<MatchScheduleListItemBean> matches) {
        setMatchList(matches);
    }

    public void showContent() {
        showEmptyState();
    }

    @Override
    public void updateEmptyState(boolean isEmpty) {
        updatePlaceholder(isEmpty);
    }

    public void updatePlaceholder(boolean isEmpty) {
        super.updateEmptyState(isEmpty);
    }

    public void onRefreshFinished() {
        finishLoading();
    }

    @Override
    protected boolean isAttentionOnly() {
        return isAttentionEnabled();
    }

    protected boolean isAttentionEnabled() {
        return isAttentionTab();
    }

    @Override
    protected boolean shouldRefresh() {
        return needRefresh();
    }

    protected boolean needRefresh() {
        return super.shouldRefresh();
    }

    /** The league the followed matches are counted for (-1: all). */
    public int getPageSource() {
        return getListMode();
    }

    /** The followed list's kind, as the server knows it. */
    public int getQueryType() {
        return 1;
    }
}
