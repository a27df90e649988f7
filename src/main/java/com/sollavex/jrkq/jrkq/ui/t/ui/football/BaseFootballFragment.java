/*
 * Shared base for football score lists that holds the current filter, maps filter ids to display
 * modes, turns the filter into request parameters and reacts to bus events. onFilterChanged and
 * onTypeSelected write filterConfig, may publish it to the shared MatchHomeDataManager, and
 * persist it through MatchFilterConstants. buildRequestParams then prefers the manager's copy
 * before each request. The observers registered in observeEvent update focus flags, live scores,
 * setting-driven redraws and pull-to-refresh. Those whose events carry a sport type ignore any
 * type other than 1.
 */
package com.sollavex.jrkq.jrkq.ui.t.ui.football;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.baselib.api.data.NotifyItemChangedEvent;
import com.sollavex.jrkq.baselib.data.MatchEnum;
import com.sollavex.jrkq.baselib.data.match.MatchFilterConfig;
import com.sollavex.jrkq.baselib.data.match.MatchScheduleListItemBean;
import com.sollavex.jrkq.common.api.StringChartConstant;
import com.sollavex.jrkq.common.utils.SpUtil;
import com.sollavex.jrkq.common.widget.FilterHeaderView;
import com.sollavex.jrkq.jrkq.common.MatchFilterConstants;
import com.sollavex.jrkq.jrkq.common.event.AttentionMatchsEvent;
import com.sollavex.jrkq.jrkq.common.event.MatchSettingEvent;
import com.sollavex.jrkq.jrkq.data.MatchEventFilterLeagueConfig;
import com.sollavex.jrkq.jrkq.data.MatchScheduleScoreBean;
import com.sollavex.jrkq.jrkq.ui.match.manager.MatchHomeDataManager;
import com.sollavex.jrkq.jrkq.ui.t.ui.BaseScoreListFragment;
import com.sollavex.jrkq.jrkq.ui.t.ui.FilterHandlerHelper;
import com.sollavex.jrkq.jrkq.ui.t.vm.RefreshType;
import com.sollavex.jrkq.jrkq.ui.t.vm.ScoreListUtil;
import com.sollavex.jrkq.jrkq.util.ScoreTabUtil;
import com.sollavex.jrkq.jrkq.utils.Constants;
import com.sollavex.jrkq.manager.MatchListManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseFootballFragment extends BaseScoreListFragment {
    /**
     * Current filter, reassigned on every buildRequestParams call. It can be null when
     * createFilterConfig returns null, and then onTypeSelected does nothing.
     */
    protected MatchFilterConfig filterConfig;
    private FilterHeaderView filterHeader;

    /**
     * Sets each match's focus flag to 1 when its id is in the event's id list and to 0 otherwise,
     * then redraws the whole list. It is skipped while a load is running or before an adapter
     * exists.
     */
    Observer<AttentionMatchsEvent> attentionObserver = new Observer<AttentionMatchsEvent>() {
        @Override
        public void onChanged(AttentionMatchsEvent attentionMatchsEvent) {
            if (attentionMatchsEvent == null || attentionMatchsEvent.sportType != getSportType())
                return;
            if (isLoading()) {
                return;
            }
            BaseQuickAdapter adapter = getAdapter();
            if (adapter == null) {
                return;
            }
            List<MultiItemEntity> data = adapter.getData();
            for (MultiItemEntity item : data) {
                if (item instanceof MatchScheduleScoreBean) {
                    MatchScheduleScoreBean bean = (MatchScheduleScoreBean) item;
                    bean.getMatch().focus = attentionMatchsEvent.matchIds.contains(bean.getMatch().matchId) ? 1 : 0;
                }
            }
            adapter.notifyDataSetChanged();
        }
    };

    Observer<NotifyItemChangedEvent> notifyChangedObserver = new Observer<NotifyItemChangedEvent>() {
        @Override
        public void onChanged(NotifyItemChangedEvent notifyItemChangedEvent) {
            // The event is applied only when its sport type matches this fragment and the match
            // type the home manager currently shows.
            if (notifyItemChangedEvent == null || notifyItemChangedEvent.getSportType() != getSportType()
                    || getSportType() != MatchHomeDataManager.getInstance().getCurrMatchType()
                    || getListHolder() == null) {
                return;
            }
            // updateMatchItem finds the matching bean, and this callback copies scores,
            // normal-time scores, both statuses and injury time from the event's match. A null
            // match leaves the bean unchanged.
            updateMatchItem(getListHolder(), notifyItemChangedEvent, (bean, event, pos) -> {
                MatchScheduleListItemBean match = notifyItemChangedEvent.getMatchListItemBean();
                if (match != null) {
                    bean.match.hostTeamScore = match.hostTeamScore;
                    bean.match.guestTeamScore = match.guestTeamScore;
                    bean.match.homeTeamNormalScore = match.homeTeamNormalScore;
                    bean.match.awayTeamNormalScore = match.awayTeamNormalScore;
                    bean.match.setAwayStatus(match.getAwayStatus());
                    bean.match.setHostStatus(match.getHostStatus());
                    bean.match.setTimeInjuryAdd(match.getTimeInjuryAdd());
                }

            });
        }
    };


    protected boolean resumed = false;

    private Observer<MatchSettingEvent> settingObserver = event -> handleSettingEvent(event);

    protected FilterHandlerHelper filterHandlerHelper = new FilterHandlerHelper();

    /**
     * Display-only settings just redraw. The handicap-type setting redraws only for index 0 or 2.
     * Odds company (index 0 or 2 only) and sort order need new data, so they reload without a
     * loading indicator.
     */
    private void handleSettingEvent(MatchSettingEvent event) {
        if (event == null
                || event.getSportType() != getSportType()) {
            return;
        }
        String key = event.getKey();
        switch (key) {
            case "f_matchRankShow"://前置排名开关
            case "f_matchRedYellowShow"://红黄牌显示开关
            case "f_language"://国语
                // Any exception from the redraw, such as one from a missing adapter, is caught and
                // logged so the observer keeps running.
                try {
                    getAdapter().notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "f_index_type"://默认赛程盘口
                if (getIndex() == 0 || 2 == getIndex()) {
                    try {
                        getAdapter().notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "f_odd_company_id"://默认赔率公司
                if (getIndex() == 0 || 2 == getIndex()) {
                    reloadData(RefreshType.NO_LOADING);
                }
                break;
            case "f_matchSort": //赛程排序
                reloadData(RefreshType.NO_LOADING);
                break;
        }

    }


    /**
     * 创建初始筛选条件
     */
    private MatchFilterConfig createFilterConfig() {
        // Looks the filter up by sport type and this list type, the same pair saveFilterConfig
        // writes under.
        return MatchFilterConstants.getFilterConfig(getSportType(), getListType());
    }

    @Override
    public void onFilterChanged(MatchEventFilterLeagueConfig config, boolean isFirst) {
        super.onFilterChanged(config, isFirst);
        // Configs for other sports are ignored after the superclass has seen them.
        if (getSportType() != config.getSportType()) {
            return;
        }
        String selectedType = ScoreListUtil.getStatusKey(getIndex());
        // If the config's status key differs from this tab's key, or a load is running, the filter
        // is not stored. Only a "going" tab still refreshes, using its current filter.
        if (!(selectedType.equals(ScoreListUtil.toStatusKey(config.getMacthFilterConfig().getStatus())))
                || isLoading()) {
            if ("going".equals(selectedType)) {
                requestData(RefreshType.FILTER_LOADING);
            }
            return;
        }

        filterConfig = config.getMacthFilterConfig();
        // Only list types 0 and 2 publish the filter to the shared manager, but every list type
        // persists it.
        if (getListType() == 0 || 2 == getListType()) {
            MatchHomeDataManager.getInstance().setFilter(filterConfig, System.currentTimeMillis());
        }
        MatchFilterConstants.saveFilterConfig(getSportType(), getListType(), filterConfig);

        requestData(RefreshType.FILTER_LOADING);

        //如果是全部  则显示全部ui
        if (filterConfig.isAll) {
            setDisplayMode(1);
        } else {
            // Filter id 6 gives display mode 3, id 9 gives mode 2, and any other id gives mode 1.
            // An isAll filter also gives mode 1.
            final int filterId = filterConfig.getId().intValue();
            if (filterId == 6) {
                setDisplayMode(3);
            } else if (filterConfig.getId().intValue() == 9) {
                setDisplayMode(2);
            } else {
                setDisplayMode(1);
            }
        }
    }

    @Override
    protected void onTypeSelected(int typeId) {
        //构建默认过滤条件
        if (filterConfig == null) {
            return;
        }

        // The all code sets isAll with id 0, the hot code sets id 9 and the search code sets id 6.
        // Any other code keeps the previous id and name, but the lists are still cleared and the
        // filter is saved.
        if (typeId == MatchEnum.ALL_FOOTBALL.code) {
            filterConfig.isAll = true;
            filterConfig.id = 0;
            filterConfig.name = "足球-全部";
        } else if (typeId == MatchEnum.HOT_FOOTBALL.code) {
            filterConfig.isAll = false;
            filterConfig.id = 9;
            filterConfig.name = "足球-热门";
        } else if (typeId == MatchEnum.SEARCH.code) {
            filterConfig.isAll = false;
            filterConfig.id = 6;
            filterConfig.name = "足球-" + StringChartConstant.SEARCH_NAME;
        }
        // The tab and league lists are cleared so the type choice replaces any earlier league
        // selection.
        filterConfig.tabIdList = null;
        filterConfig.leagueIdList = null;
        filterConfig.saveType = 1;

        MatchHomeDataManager.getInstance().setFilter(filterConfig, System.currentTimeMillis());
        MatchFilterConstants.saveFilterConfig(getSportType(), getListType(), filterConfig);

        //如果是全部  则显示全部ui
        if (filterConfig.isAll) {
            setDisplayMode(1);
        } else {
            if (filterConfig.getId().intValue() == 6) {
                setDisplayMode(3);
            } else {
                setDisplayMode(2);
            }
        }
        showPageLoading();
        // The loading indicator is shown before the request, and the request sees the filter
        // already published to the manager.
        requestData(RefreshType.FILTER_LOADING);

        // The chosen name is stored under key "1" in a JSON map kept in shared preferences, and
        // entries under other keys are preserved. If parsing yields null, a new map is started.
        String selectedFilter = SpUtil.getString("KEY_SCORE_FILTER");
        Map map = (Map) JSON.parse(selectedFilter);
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(String.valueOf(1), filterConfig.name);
        SpUtil.putString("KEY_SCORE_FILTER", JSON.toJSONString(map));
    }

    @Override
    protected void initView() {
        super.initView();
        filterConfig = createFilterConfig();
        // A null filter is treated like an all filter and gets display mode 1.
        if (filterConfig == null || filterConfig.isAll) {
            setDisplayMode(1);
        } else {
            if (filterConfig.getId().intValue() == 6) {
                setDisplayMode(3);
            } else if (filterConfig.getId().intValue() == 9) {
                setDisplayMode(2);
            } else {
                setDisplayMode(1);
            }
        }

    }


    @Override
    protected BaseQuickAdapter<MultiItemEntity, BaseViewHolder> createAdapter() {
        // Each adapter receives this fragment's index, list holder and leagueId.
        return new ScoreFootballAdapter(index, getListHolder(), getContext(), leagueId);
    }

    @Override
    protected void onGameTypeChanged(int gameType) {
        // The gameType == 4 check is stored in a process-wide flag before the visible rows are
        // redrawn.
        MatchListManager.getInstance().isGameType4 = gameType == 4;
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected Map<String, Object> buildRequestParams() {

        // The manager's filter wins over the local one. Because only list types 0 and 2 publish
        // there, their filter also drives the requests of other list types.
        if (MatchHomeDataManager.getInstance().getFilterConfig() != null) {
            filterConfig = MatchHomeDataManager.getInstance().getFilterConfig();
        } else {
            filterConfig = resetFilterConfig();
        }
        //构建请求的参数
        Map<String, Object> params = ScoreListUtil.buildParams(this, filterConfig);
        // Tab parameters are added only when tab filtering is on.
        if (isTabFilter) {
            ScoreTabUtil.INSTANCE.appendTabParams(params);
        }
        return params;
    }

    @CallSuper
    @Override
    protected void observeEvent() {
        super.observeEvent();
        // Filter changes arrive through the superclass's filterLeagueObserver, which ends in
        // onFilterChanged.
        LiveEventBus.get("key_MatchEventFilterLeagueConfig", MatchEventFilterLeagueConfig.class)
                .observe(this, filterLeagueObserver);
        LiveEventBus.get("key_setting_event_football", MatchSettingEvent.class).observe(this, settingObserver);
        // These three are bound to this fragment's lifecycle, like the two above.
        LiveEventBus.get("KEY_MatchAttDatas", AttentionMatchsEvent.class).observe(this, attentionObserver);
        LiveEventBus.get("key_notifyItemChanged", NotifyItemChangedEvent.class).observe(this, notifyChangedObserver);
        LiveEventBus.get("KEY_DataRefresh", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Refresh requests apply only to a resumed fragment with a list. The list first
                // scrolls to the top if it is not already there, then pull-to-refresh is
                // triggered.
                if (resumed && getRecyclerView() != null) {
                    try {
                        if (getRecyclerView().canScrollVertically(-1)) {
                            getRecyclerView().scrollToPosition(0);
                        }
                        getRefreshLayout().autoRefresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public FilterHeaderView getFilterHeader() {
        // Created lazily, hidden at first and reused on later calls.
        if (filterHeader == null) {
            filterHeader = new FilterHeaderView(getContext());
            filterHeader.setup();
            filterHeader.setVisibility(View.GONE);
        }
        return filterHeader;

    }


    @Override
    protected void processClick(View v) {

    }

    /**
     * 重置筛选
     */
    public MatchFilterConfig resetFilterConfig() {
        // Replaces the current filter with a freshly created one and returns it, so
        // buildRequestParams can assign the result directly.
        filterConfig = createFilterConfig();
        return filterConfig;
    }

    protected int getIndex() {
        return index;
    }

    @Override
    public int getSportType() {
        // Every observer that carries a sport type compares it against this value.
        return 1;
    }

    @Override
    public int getScoreStyle() {
        // Standard style maps to 1 and any other style to 2.
        if (Constants.ScoreSetConstant.INSTANCE.isStandardStyle()) {
            return 1;
        }
        return 2;
    }

    @Override
    public int getListType() {
        // AllFootballFragment overrides this default with a value based on its index.
        return 0;
    }

}
