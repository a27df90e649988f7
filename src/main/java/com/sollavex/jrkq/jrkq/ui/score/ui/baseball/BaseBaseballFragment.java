/*
 * Shared base for the baseball score-list tabs, which use sport type 3. initView builds a
 * MatchFilterConfig, either the one saved for this tab or a default for today, and creates a
 * MatchStateUpdateHelper over the adapter. observeEvent subscribes to LiveEventBus keys for score
 * pushes, league filters, settings, followed matches, item updates and refresh requests. Three of
 * these observers are registered with observeForever and removed in onDestroyView; the others are
 * tied to the fragment's lifecycle. getRequestParams rebuilds the filter config every time it is
 * called.
 */
package com.sollavex.jrkq.jrkq.ui.score.ui.baseball;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.github.skin.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.baselib.api.data.NotifyItemChangedEvent;
import com.sollavex.jrkq.baselib.constant.RouterIntent;
import com.sollavex.jrkq.baselib.data.MatchItem;
import com.sollavex.jrkq.baselib.data.match.MatchFilterConfig;
import com.sollavex.jrkq.baselib.data.match.MatchScheduleListItemBean;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.baselib.utils.TimeUtils;
import com.sollavex.jrkq.common.im.entity.PsScoreTennis;
import com.sollavex.jrkq.common.utils.OnSingleClickListener;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.common.MatchFilterConstants;
import com.sollavex.jrkq.jrkq.common.event.AttentionMatchsEvent;
import com.sollavex.jrkq.jrkq.common.event.MatchSettingEvent;
import com.sollavex.jrkq.jrkq.component.manager.ScoreAnimationHelper;
import com.sollavex.jrkq.jrkq.data.MatchEventFilterLeagueConfig;
import com.sollavex.jrkq.jrkq.data.MatchScheduleScoreBean;
import com.sollavex.jrkq.jrkq.ui.t.ui.BaseScoreListFragment;
import com.sollavex.jrkq.jrkq.ui.t.ui.MatchStateUpdateHelper;
import com.sollavex.jrkq.jrkq.ui.score.vm.RefreshType;
import com.sollavex.jrkq.jrkq.ui.score.vm.ScoreListUtil;
import com.sollavex.jrkq.jrkq.utils.Constants;
import com.sollavex.jrkq.manager.MatchListManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 棒球 公共类
 */
public abstract class BaseBaseballFragment extends BaseScoreListFragment {
    //EventBus
    private Observer<MatchSettingEvent> settingObserver = event -> onMatchSettingEvent(event);
    private Observer<AttentionMatchsEvent> attentionObserver = event -> onAttentionChanged(event);
    private Observer<Boolean> dataRefreshObserver;

    protected MatchFilterConfig filterConfig;
    private MatchStateUpdateHelper stateHelper;
    /**
     * Handles events for this sport type only. Every list row whose match id equals the event's id
     * gets the event's match, and that row is redrawn; if the event flags a status change,
     * stateHelper receives the new status for that position. Exceptions are printed and the loop
     * moves on to the next row.
     */
    Observer<NotifyItemChangedEvent> notifyChangedObserver = new Observer<NotifyItemChangedEvent>() {
        @Override
        public void onChanged(NotifyItemChangedEvent notifyItemChangedEvent) {
            if (notifyItemChangedEvent != null && notifyItemChangedEvent.getSportType() == getSportType()) {
                if (getDataList() != null) {
                    for (int i = 0; i < getDataList().size(); i++) {
                        Object item = getDataList().get(i);
                        if (item instanceof MatchScheduleScoreBean) {
                            MatchScheduleScoreBean matchScheduleScoreBean = (MatchScheduleScoreBean) item;
                            if (matchScheduleScoreBean!=null && matchScheduleScoreBean.match!=null
                                    && notifyItemChangedEvent.getMatchId() == matchScheduleScoreBean.match.matchId) {
                                try {
                                    MatchScheduleListItemBean match = notifyItemChangedEvent.getMatchListItemBean();
                                    matchScheduleScoreBean.match = match;
                                    getAdapter().notifyItemChanged(i);
                                    if (notifyItemChangedEvent.isStatus()) {
                                        stateHelper.updateState(i, match.getStatus());
                                    }
                                    matchScheduleScoreBean.match.getStatus();
                                    match.getStatus();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Created lazily the first time a score push is shown.
     */
    ScoreAnimationHelper animationHelper = null;

    protected boolean resumed = false;

    @Override
    protected void initView() {
        super.initView();
        // createFilterConfig returns null only when nothing is saved and this is not the all tab;
        // falling back to the default means filterConfig is never null after initView.
        filterConfig = createFilterConfig();
        if (filterConfig == null) {
            filterConfig = defaultFilterConfig();
        }
        filterConfig.setName("棒球-全部");

        // stateHelper is built from the adapter after super.initView, and the item-changed
        // observer calls it on status updates.
        stateHelper = new MatchStateUpdateHelper(getAdapter());
    }

    @Override
    public int getLayoutType() {
        // Layout type 1 is used when the baseball setting asks for the list layout, and type 2
        // otherwise.
        return Constants.ScoreBaseballSet.INSTANCE.isListLayout() ? 1 : 2;
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected BaseQuickAdapter<MultiItemEntity, BaseViewHolder> createAdapter() {
        return new ScoreBaseballAdapter(index, getDataList()); //配置棒球适配器
    }

    @Override
    public int getSportType() {
        return 3;
    }

    @Override
    @CallSuper
    protected void observeEvent() {
        super.observeEvent();

        LiveEventBus.get("KEY_LIVE_DETAIL_ORIENTATION_CHANGED_BASE", PsScoreTennis.class).observe(this, new Observer<PsScoreTennis>() {
            @Override
            public void onChanged(PsScoreTennis data) {
                // handledMatchIds is a static map keyed by the match id as a string, and an id
                // already in it is skipped. The id is recorded before the canShow check, so a push
                // that canShow rejects is not tried again for that id.
                if (ScoreAnimationHelper.handledMatchIds.containsKey(data.getMatchId() + "")) {
                    return;
                }
                ScoreAnimationHelper.handledMatchIds.put(data.getMatchId() + "", "");
                // b becomes true when the pushed id appears in MatchListManager's list for sport
                // 3; the loop scans the whole list even after a match is found.
                boolean b = false;
                List<MatchItem> mMatchItems = MatchListManager.getInstance().getMatchList(3);
                for (MatchItem matchItem : mMatchItems) {
                    String value = matchItem.getMatchId();
                    if (value.equals(String.valueOf(data.getMatchId()))) {
                        b = true;
                    }
                }
                if (!ScoreAnimationHelper.canShow(data.getMatchId(), 3, b, getActivity())) {
                    return;
                }
                showScoreAnimation(data, 3);
            }
        });
        LiveEventBus.get("key_MatchEventFilterLeagueConfig", MatchEventFilterLeagueConfig.class).observe(this, filterLeagueObserver);
        LiveEventBus.get("key_setting_event_baseball", MatchSettingEvent.class).observe(this, settingObserver);
        // observeForever ignores the fragment's lifecycle, so these observers must be removed
        // explicitly in onDestroyView.
        LiveEventBus.get("KEY_MatchAttDatas", AttentionMatchsEvent.class).observeForever(attentionObserver);
        LiveEventBus.get("key_notifyItemChanged", NotifyItemChangedEvent.class).observeForever(notifyChangedObserver);
        dataRefreshObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Reacts only while resumed and with a RecyclerView present: it scrolls back to
                // the top if the list can still scroll up, then starts the refresh layout's auto
                // refresh.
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
        };
        LiveEventBus.get("KEY_DataRefresh", Boolean.class).observeForever(dataRefreshObserver);
    }

    @Override
    public void onDestroyView() {
        // The forever-observers are removed here, before super.onDestroyView, so the three keys
        // stop delivering events to this fragment.
        LiveEventBus.get("KEY_MatchAttDatas", AttentionMatchsEvent.class).removeObserver(attentionObserver);
        LiveEventBus.get("key_notifyItemChanged", NotifyItemChangedEvent.class).removeObserver(notifyChangedObserver);
        if (dataRefreshObserver != null) {
            LiveEventBus.get("KEY_DataRefresh", Boolean.class).removeObserver(dataRefreshObserver);
        }
        super.onDestroyView();
    }

    private void showScoreAnimation(PsScoreTennis data, int sportType) {
        if (animationHelper == null) {
            animationHelper = new ScoreAnimationHelper(getActivity());
        }
        // The view is inflated without a parent and handed to animationHelper. It is removed after
        // 5000 ms, or earlier by the close button, and in both cases the match id is taken out of
        // showingMatchIds.
        View scoreAnimationView = getActivity().getLayoutInflater().inflate(R.layout.r8f, null);
        View viewLine = scoreAnimationView.findViewById(R.id.oib);
        viewLine.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.rx1));
        ((TextView) scoreAnimationView.findViewById(R.id.oin)).setText("" + data.chapterDes);
        animationHelper.bindScoreView(data.pushScore, scoreAnimationView);
        AppUtils.postDelayed(() -> removeAnimationView(scoreAnimationView, data), 5000L);
        animationHelper.showView(scoreAnimationView);
        // Tapping the card opens match detail for this match and sport type.
        scoreAnimationView.findViewById(R.id.oil).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RouterIntent.toMatchDetail(getContext(), data.matchId, sportType);
            }
        });
        scoreAnimationView.findViewById(R.id.raw).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                animationHelper.removeView(scoreAnimationView);
                animationHelper.showingMatchIds.remove(Integer.valueOf(data.pushScore.getMatchId()));
            }
        });
    }

    private void removeAnimationView(View scoreAnimationView, PsScoreTennis data) {
        animationHelper.removeView(scoreAnimationView);
        animationHelper.showingMatchIds.remove(Integer.valueOf(data.pushScore.getMatchId()));
    }

    /**
     * Only the all tab replaces a missing saved config, or one whose date differs from the
     * selected date, with today's default. On other tabs the result can be null, or a saved config
     * from a different date.
     */
    private MatchFilterConfig createFilterConfig() {
        MatchFilterConfig matchFilterConfig = MatchFilterConstants.getFilterConfig(getSportType(), getTabIndex());
        if (matchFilterConfig == null) {
            if (isAllTab()) {
                matchFilterConfig = defaultFilterConfig();
            }
        } else {
            matchFilterConfig.setName("棒球-全部");
            if (!matchFilterConfig.getDate().equals(getSelectedDate())) {
                if (isAllTab()) {
                    matchFilterConfig = defaultFilterConfig();
                }
            }
        }
        return matchFilterConfig;
    }

    private MatchFilterConfig defaultFilterConfig() {
        return new MatchFilterConfig(true, "", TimeUtils.getTodayDate(), 0, "棒球-全部",  new ArrayList<String>());
    }

    protected int getLeagueId() {
        return (this.index);
    }

    protected boolean isAllTab() {
        return getTabIndex() == 0;
    }

    private void onMatchSettingEvent(MatchSettingEvent event) {
        if (event == null) {
            return;
        }
        if (event.getSportType() != getSportType()) {
            return;
        }
        // The sort key reloads the list without a loading view, the language key only redraws the
        // rows, and any other key is ignored.
        final String message = event.getKey();
        switch (message) {
            case "base_t_matchSort_Base":
                this.reloadList(RefreshType.NO_LOADING);
                break;
            case "base_t_language_Base":
                getAdapter().notifyDataSetChanged();
                break;
        }
    }

    private void onAttentionChanged(AttentionMatchsEvent event) {
        if (event == null) {
            return;
        }
        if (event.sportType != getSportType()) {
            return;
        }
        // The attention tab is skipped. On other tabs, each match row's focus is set to 1 if its
        // id is in the event's list and to 0 otherwise, and then the whole list is redrawn.
        if (isAttentionTab()) {
            return;
        }
        for (MultiItemEntity entity : getAdapter().getData()) {
            if (entity instanceof MatchScheduleScoreBean) {
                MatchScheduleScoreBean bean = (MatchScheduleScoreBean) entity;
                bean.getMatch().focus = event.matchIds.contains(bean.getMatch().matchId) ? 1 : 0;
            }
        }
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onFilterLeagueChanged(MatchEventFilterLeagueConfig config, boolean isRefresh) {
        super.onFilterLeagueChanged(config, isRefresh);
        // The base handler runs for every sport, but the rest applies only to baseball.
        // ScoreListUtil receives the league id and status even on the attention tab; only the
        // other tabs adopt the new filter, save it per sport and tab, and refresh with a filter
        // loading state.
        if (getSportType() != config.getSportType()) {
            return;
        }
        ScoreListUtil.setLeagueId(getLeagueId());
        ScoreListUtil.setStatus(config.getMacthFilterConfig().getStatus());
        if (isAttentionTab()) {
            return;
        }
        filterConfig = config.getMacthFilterConfig();
        MatchFilterConstants.saveFilterConfig(getSportType(), getTabIndex(), filterConfig);
        refreshList(RefreshType.FILTER_LOADING);
    }

    @Override
    protected Map<String, Object> getRequestParams() {
        // The filter is rebuilt from the saved config on every request, so a filter saved by
        // onFilterLeagueChanged takes effect here; the isAll entry is removed before the
        // parameters are returned.
        filterConfig = createFilterConfig();
        Map<String, Object> v0Params = ScoreListUtil.buildRequestParams(this, filterConfig);
        v0Params.remove("isAll");
        return v0Params;
    }

    @Override
    public int getTabIndex() {
        return 0;
    }
}
