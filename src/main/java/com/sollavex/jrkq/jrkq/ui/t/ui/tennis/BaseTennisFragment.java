/*
 * Holds the logic shared by the tennis list tabs, sport type 5. initView loads the tab's saved
 * filter config, or a default one, and creates the status-indicator helper over the adapter.
 * observeEvent subscribes to bus events: filter, setting, follow state, single-item updates, data
 * refresh and pushed score popups. Three of these are registered with observeForever, so
 * onDestroyView must remove them. A filter change is saved per sport and tab before requestData
 * runs, and getRequestParams reloads that saved config on every request. Subclasses choose the tab
 * through getFilterTab and may turn off filter adoption through isAttentionOnly.
 */
package com.sollavex.jrkq.jrkq.ui.t.ui.tennis;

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
import com.sollavex.jrkq.jrkq.ui.t.vm.RefreshType;
import com.sollavex.jrkq.jrkq.ui.t.vm.ScoreListUtil;
import com.sollavex.jrkq.jrkq.utils.Constants;
import com.sollavex.jrkq.manager.MatchListManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 网球赛事抽象基类，提取AllTennisFragment、CollectionTennisFragment、GoingTennisFragment公共逻辑。
 */
public abstract class BaseTennisFragment extends BaseScoreListFragment {

    /**
     * This is the tab's current filter. It is replaced when a filter event is adopted and reloaded
     * from storage on each getRequestParams call.
     */
    protected MatchFilterConfig filterConfig;
    /**
     * Subclasses set this true in onResume and false in onPause. It gates dataRefreshObserver.
     */
    protected boolean resumed = false;
    private MatchStateUpdateHelper stateUpdateHelper;

    // 事件观察者
    private Observer<MatchSettingEvent> settingObserver = this::onSettingEvent;
    private Observer<AttentionMatchsEvent> attentionObserver = this::onAttentionEvent;
    /**
     * Reacts to any KEY_DataRefresh post and ignores the Boolean value. It does nothing unless the
     * tab is resumed and has a list. canScrollVertically(-1) is true when rows are hidden above,
     * so the list first jumps back to position 0 and then starts a pull refresh.
     */
    private Observer<Boolean> dataRefreshObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean data) {
            if (resumed && getRecyclerView() != null) {
                try {
                    if (getRecyclerView().canScrollVertically(-1)) {
                        getRecyclerView().scrollToPosition(0);
                    }
                    getRefreshHelper().refresh();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
    };

    // notifyItem 观察者
    Observer<NotifyItemChangedEvent> notifyItemObserver = new Observer<NotifyItemChangedEvent>() {
        @Override
        public void onChanged(final NotifyItemChangedEvent notifyItemChangedEvent) {
            if (notifyItemChangedEvent == null) return;
            if (notifyItemChangedEvent.getSportType() != getSportType()) return;
            if (getItems() == null) {
                return;
            }
            for (int i = 0; i < getItems().size(); i++) {
                MultiItemEntity entity = getItems().get(i);
                if (entity instanceof MatchScheduleScoreBean) {
                    MatchScheduleScoreBean bean = (MatchScheduleScoreBean) entity;
                    if (bean != null && bean.match != null && notifyItemChangedEvent.getMatchId() == bean.match.matchId) {
                        try {
                            MatchScheduleListItemBean newItem = notifyItemChangedEvent.getMatchListItemBean();
                            bean.match = newItem;
                            getAdapter().notifyItemChanged(i);
                            // 同步更新状态指示器
                            if (notifyItemChangedEvent.isStatus()) {
                                // stateUpdateHelper is created in initView, so this line depends
                                // on initView having run.
                                stateUpdateHelper.updateStatus(i, newItem.getStatus());
                            }
                            bean.match.getStatus();
                            newItem.getStatus();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    };

    // 动画
    ScoreAnimationHelper animationHelper = null;
    /**
     * Removes the popup and frees its match id from animatingIds, so a later push for that match
     * can animate again.
     */
    private void dismissScoreAnimation(View view, PsScoreTennis psScoreTennis) {
        animationHelper.removeView(view);
        animationHelper.animatingIds.remove(Integer.valueOf(psScoreTennis.pushScore.getMatchId()));
    }
    /**
     * Creates the animation helper on first use, inflates the popup and fills its label with
     * chapterDes. String concatenation turns a null value into the text "null". The popup is
     * shown, animated and dismissed automatically after 5000 ms. Tapping its body opens the match
     * detail page for the given sport type, and tapping the close view removes it at once.
     */
    private void showScoreAnimation(PsScoreTennis psScoreTennis, int sportType) {
        if (animationHelper == null) {
            animationHelper = new ScoreAnimationHelper(getActivity());
        }
        View view = getActivity().getLayoutInflater().inflate(R.layout.r8f, null);
        view.findViewById(R.id.oib).setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.rx1));
        TextView tv_union = view.findViewById(R.id.oin);
        tv_union.setText("" + psScoreTennis.chapterDes);

        animationHelper.show(psScoreTennis.pushScore, view);
        AppUtils.postDelayed(() -> {
            dismissScoreAnimation(view, psScoreTennis);
        }, 5000L);
        animationHelper.animate(view);
        view.findViewById(R.id.oil).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RouterIntent.startMatchDetail(getContext(), psScoreTennis.matchId, sportType);
            }
        });
        view.findViewById(R.id.raw).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                animationHelper.removeView(view);
                animationHelper.animatingIds.remove(Integer.valueOf(psScoreTennis.pushScore.getMatchId()));
            }
        });
    }

    /**
     * A stored config is used if one exists, otherwise a default is created. In both cases the
     * name is set to "网球-全部", whichever tab is active.
     */
    @Override
    protected void initView() {
        super.initView();
        filterConfig = loadFilterConfig();
        if (filterConfig == null) {
            filterConfig = createDefaultFilterConfig();
        }
        filterConfig.setName("网球-全部");
        // 初始化状态指示器更新辅助类
        stateUpdateHelper = new MatchStateUpdateHelper(getAdapter());
    }

    @Override
    protected BaseQuickAdapter<MultiItemEntity, BaseViewHolder> createAdapter() {
        // The adapter gets the tab index and the same item list that getItems returns, so changes
        // to that list are what the adapter shows.
        return new ScoreTennisballAdapter(index, getItems());
    }

    @Override
    protected void processClick(View v) {

    }

    @CallSuper
    @Override
    protected void observeEvent() {
        super.observeEvent();
        LiveEventBus.get("key_MatchEventFilterLeagueConfig", MatchEventFilterLeagueConfig.class)
                .observe(this, filterObserver);

        LiveEventBus.get("key_setting_event_tennisball", MatchSettingEvent.class).observe(this, settingObserver);

        LiveEventBus.get("KEY_MatchAttDatas", AttentionMatchsEvent.class).observeForever(attentionObserver);
        LiveEventBus.get("key_notifyItemChanged", NotifyItemChangedEvent.class).observeForever(notifyItemObserver);

        LiveEventBus
                .get("KEY_DataRefresh", Boolean.class)
                .observeForever(dataRefreshObserver);
        // Handles pushed tennis score events that drive the popup animation. The static
        // animatingMatches map, keyed by the match id as a string, stops a second popup for the
        // same match while an id is recorded there.
        LiveEventBus.get("KEY_LIVE_DETAIL_ORIENTATION_CHANGED_TENNIS", PsScoreTennis.class).observe(this, new Observer<PsScoreTennis>() {
            @Override
            public void onChanged(PsScoreTennis psScoreTennis) {
                // 如果存在于正在播放的视图，直接return
                if (ScoreAnimationHelper.animatingMatches.containsKey(psScoreTennis.getMatchId() + "")) {
                    return;
                }
                ScoreAnimationHelper.animatingMatches.put(psScoreTennis.getMatchId() + "", "");
                // 判断赛事是否在列表中
                List<MatchItem> list = MatchListManager.getInstance().getMatchList(5);
                boolean isAttentionM = false;
                for (MatchItem matchItem : list) {
                    if (matchItem.getMatchId().equals(String.valueOf(psScoreTennis.getMatchId()))) {
                        isAttentionM = true;
                    }
                }
                if (!ScoreAnimationHelper.canShowAnimation(psScoreTennis.getMatchId(), 5, isAttentionM, getActivity())) {
                    return;
                }

                showScoreAnimation(psScoreTennis, 5);
            }
        });

    }

    @Override
    public void onDestroyView() {
        // These three observers use observeForever, so removing them here, before
        // super.onDestroyView, stops them from calling into a destroyed view. The lifecycle-bound
        // observers are removed by their owner.
        LiveEventBus.get("KEY_MatchAttDatas", AttentionMatchsEvent.class).removeObserver(attentionObserver);
        LiveEventBus.get("key_notifyItemChanged", NotifyItemChangedEvent.class).removeObserver(notifyItemObserver);
        LiveEventBus.get("KEY_DataRefresh", Boolean.class).removeObserver(dataRefreshObserver);
        super.onDestroyView();
    }

    @Override
    public void onFilterConfigChanged(MatchEventFilterLeagueConfig event, boolean needRefresh) {
        // super runs first for every event. Events for another sport are then ignored. The index
        // and status filter are stored on ScoreListUtil statically before the per-tab config is
        // handled.
        super.onFilterConfigChanged(event, needRefresh);
        if (getSportType() != event.getSportType()) {
            return;
        }
        ScoreListUtil.setIndex(getBundleIndex());
        ScoreListUtil.setStatusFilter(event.getMacthFilterConfig().getStatus());


        // Tabs that show followed matches only do not adopt, save or request with the new filter.
        // Other tabs save the config under sport and tab first, so the getRequestParams call made
        // during requestData reads the config just saved.
        if (!isAttentionOnly()) {
            filterConfig = event.getMacthFilterConfig();
            MatchFilterConstants.saveFilterConfig(getSportType(), getFilterTab(), filterConfig);
            requestData(RefreshType.FILTER_LOADING);
        }
    }

    @Override
    public int getSportType() {
        return 5; // 网球
    }

    @Override
    public int getFilterTab() {
        return 0;
    }

    @Override
    public int getDisplayMode() {
        // Returns 1 in compact mode and 2 otherwise, based on the tennis score settings.
        return Constants.ScoreTennisballSet.setting.isCompactMode() ? 1 : 2;
    }

    @Override
    protected Map<String, Object> getRequestParams() {
        // The config is reloaded on each request, so a new day resets the default tab through
        // loadFilterConfig. The "isAll" key built by ScoreListUtil is removed for tennis.
        filterConfig = loadFilterConfig();
        Map<String, Object> params = ScoreListUtil.buildRequestParams(this, filterConfig);
        params.remove("isAll");
        return params;
    }

    protected int getBundleIndex() {
        return index;
    }

    /**
     * On the default tab, a missing config, or one whose date differs from getDate(), is replaced
     * by a fresh default dated today. For example, a config saved yesterday on tab 0 becomes a
     * default. On tab 2 the saved config is returned as it is, and if none exists the result is
     * null.
     */
    private MatchFilterConfig loadFilterConfig() {
        MatchFilterConfig config = MatchFilterConstants.getFilterConfig(getSportType(), getFilterTab());
        if (config == null && isDefaultTab()) {
            return createDefaultFilterConfig();
        }
        if (config != null && !config.getDate().equals(getDate()) && isDefaultTab()) {
            return createDefaultFilterConfig();
        }
        return config;
    }

    /**
     * 判断是否为默认的"全部"标签。
     */
    protected boolean isDefaultTab() {
        return getFilterTab() == 0;
    }

    private MatchFilterConfig createDefaultFilterConfig() {
        // Built with TimeUtils.getCurrentDate() and named "网球-全部", with an empty list as the last
        // argument.
        return new MatchFilterConfig(true, "", TimeUtils.getCurrentDate(), 0, "网球-全部", new ArrayList<>());
    }

    /**
     * Only events for this sport type count. A language change just redraws the rows, a sort
     * change reloads without a loading indicator, and any other key is ignored.
     */
    private void onSettingEvent(MatchSettingEvent event) {
        if (event == null || event.getSportType() != getSportType()) {
            return;
        }

        switch (event.getKey()) {
            case "t_language_tenis"://语言切换
                getAdapter().notifyDataSetChanged();
                break;
            case "t_matchSort_tenis":
                refreshData(RefreshType.NO_LOADING);
                break;
        }
    }

    /**
     * 处理关注事件
     */
    private void onAttentionEvent(AttentionMatchsEvent event) {
        if (event == null || event.sportType != getSportType()) {
            return;
        }

        if (isAttentionOnly()) {
            return;
        }

        List<?> items = getAdapter().getData();
        for (Object item : items) {
            if (item instanceof MatchScheduleScoreBean) {
                MatchScheduleScoreBean bean = (MatchScheduleScoreBean) item;
                int matchId = bean.getMatch().matchId;
                bean.getMatch().focus = event.matchIds.contains(matchId) ? 1 : 0;
            }
        }
        getAdapter().notifyDataSetChanged();
    }


}
