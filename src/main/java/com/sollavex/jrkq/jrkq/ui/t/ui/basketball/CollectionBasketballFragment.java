/*
 * Lists the basketball matches the user follows. requestData asks attentionViewModel for the
 * attention list, and observeEvent passes the result to handleScheduleList. That method can narrow
 * the list to the selected leagues, merges locally stored match extensions into each item, and
 * hands the list to setScheduleData. An empty result clears the adapter, shows the inflated
 * empty-attention layout and posts an AttentionCountEvent. initView must run before
 * setAttentionListener or the container toggles, because it looks up the views they use, and
 * needRefresh allows a refresh only while the saved main tab matches the score tab and 59 seconds
 * have passed.
 */
package com.sollavex.jrkq.jrkq.ui.t.ui.basketball;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.baselib.dao.DatabaseManager;
import com.sollavex.jrkq.baselib.data.match.MatchScheduleListItemBean;
import com.sollavex.jrkq.baselib.entity.MatchExtendsEntity;
import com.sollavex.jrkq.baselib.repository.MatchExtendsRepository;
import com.sollavex.jrkq.baselib.widget.placeholder.HomePlaceholderView;
import com.sollavex.jrkq.common.livedata.LiveDataObserver;
import com.sollavex.jrkq.common.utils.SpUtil;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.common.event.AttentionCountEvent;
import com.sollavex.jrkq.jrkq.common.event.MatchAttentionEvent;
import com.sollavex.jrkq.jrkq.ui.score.ui.anima.ScoreAnimationHelperFoot;
import com.sollavex.jrkq.jrkq.ui.t.vm.MergeDataUtil;
import com.sollavex.jrkq.jrkq.ui.t.vm.RefreshType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 篮球赛事关注的内容
 */
public class CollectionBasketballFragment extends BaseBasketballFragment {
    /**
     * Root of the inflated layout_attention_empty view; it is shown when the list is empty and
     * hidden otherwise.
     */
    protected FrameLayout placeholderContainer;
    private RelativeLayout attentionContainer;
    private TextView attentionButton;

    public static CollectionBasketballFragment newInstance(int type) {
        CollectionBasketballFragment f = new CollectionBasketballFragment();
        Bundle args = new Bundle();
        args.putInt("index", type);
        f.setArguments(args);
        return f;
    }

    /**
     * Unlike newInstance, this also sets the index and leagueId fields directly, in addition to
     * the arguments.
     */
    public static CollectionBasketballFragment newInstanceWithLeague(int type, int leagueId, String leagueIds) {
        CollectionBasketballFragment f = new CollectionBasketballFragment();
        Bundle args = new Bundle();
        args.putInt("index", type);
        args.putInt("league_id", leagueId);
        args.putString("league_ids", leagueIds);
        f.setArguments(args);
        f.index = type;
        f.leagueId = leagueId;
        return f;
    }

    protected void handleScheduleList(final List<MatchScheduleListItemBean> scheduleList) {
        // Filters in place: the caller's list is cleared and refilled with the items whose league
        // id, as a string, is in getLeagueIds, so that same list object later reaches
        // setScheduleData.
        if (scheduleList != null && isLeagueFilterEnabled()) {
            List<MatchScheduleListItemBean> list = new ArrayList<>();
            for (MatchScheduleListItemBean data : scheduleList) {
                if (getLeagueIds().contains(String.valueOf(data.getLeagueId()))) {
                    list.add(data);
                }
            }
            scheduleList.clear();
            scheduleList.addAll(list);
        }
        if (scheduleList == null || scheduleList.size() == 0) {
            getAdapter().getData().clear();
            getAdapter().notifyDataSetChanged();
            updatePlaceholder(true);
            // Both ways of reaching this point leave no items, so the posted count is 0 whether
            // the list was null or emptied by the filter.
            int attentionCount = scheduleList != null ? scheduleList.size() : 0;
            LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class).post(new AttentionCountEvent(attentionCount,
                    getSportType(), getPageSource()));
            return;
        }
        // Match ids are collected in list order so the extension rows can be looked up in one
        // database query.
        List<Integer> matchIds = new ArrayList<>();
        for (int i = 0; i < scheduleList.size(); i++) {
            matchIds.add(i, scheduleList.get(i).matchId);
        }

        MatchExtendsRepository.queryMatchExtends(matchIds, new DatabaseManager.DatabaseCallback<HashMap<Integer, MatchExtendsEntity>>() {
            @Override
            public void onSuccess(HashMap<Integer, MatchExtendsEntity> result) {
                // Items with no stored row are left unchanged; only items with a matching row go
                // through MergeDataUtil.merge.
                for (int i = 0; i < scheduleList.size(); i++) {
                    MatchExtendsEntity obj = result.get(scheduleList.get(i).matchId);
                    if (obj != null) {
                        MergeDataUtil.merge(obj, scheduleList.get(i));
                    }
                }
                setScheduleData(scheduleList);
            }

            @Override
            public void onError(Exception e) {
                // A failed lookup still shows the list, just without merged extension data.
                setScheduleData(scheduleList);
            }
        });
    }

    public void hideAttentionContainer() {
        placeholderContainer.setVisibility(View.GONE);
    }

    public void showAttentionContainer() {
        placeholderContainer.setVisibility(View.VISIBLE);
    }

    @Override
    protected void requestData(RefreshType refreshType) {
        // The result arrives through attentionListData, which observeEvent observes.
        attentionViewModel.requestAttentionList(getSportType(), getQueryType(), getPageSource(), refreshType);
    }

    @Override
    public void updatePlaceholder(boolean isEmpty) {
        // Does nothing unless the placeholder view is a HomePlaceholderView; for a non-empty list
        // it also hides page loading.
        if (getPlaceholderView() instanceof HomePlaceholderView) {
            if (isEmpty) {
                showAttentionContainer();
            } else {
                hideAttentionContainer();
                hidePageLoading();
            }
        }
    }

    @Override
    protected boolean isAttentionEnabled() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        attentionContainer = findView(R.id.attention_container);
        if (attentionContainer != null) {
            // The empty layout is inflated into attention_container, after which its placeholder
            // and button can be found; if the container is missing, these fields stay null.
            LayoutInflater.from(getContext()).inflate(R.layout.layout_attention_empty, attentionContainer);
            placeholderContainer = findView(R.id.attention_empty_layout);
            attentionButton = findView(R.id.attention_button);
            setAttentionListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click only posts a MatchAttentionEvent carrying the sport type.
                    LiveEventBus.get("KEY_MATCH_ATTENTION_EVENT", MatchAttentionEvent.class)
                            .post(new MatchAttentionEvent(getSportType()));
                }
            });
        }
    }

    @Override
    protected boolean needRefresh() {
        // Blocks refreshing while another main tab is selected; -1 is the default when nothing is
        // saved.
        int tab = SpUtil.getInt("KEY_MAIN_TBA_SELECTED", -1);
        if (tab != ScoreAnimationHelperFoot.scoreTabIndex) {
            return false;
        }
        if (lastRefreshTime == 0) {
            return true;
        }
        // 590 * 100 is 59,000 ms, so a refresh 60 s after the last one passes and one after 30 s
        // does not.
        return System.currentTimeMillis() - lastRefreshTime > 590 * 100;
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        attentionViewModel.attentionListData.observe(this, new LiveDataObserver<List<MatchScheduleListItemBean>>() {
            @Override
            public void onSuccess(List<MatchScheduleListItemBean> result) {
                // Both callbacks end the pull-to-refresh and page loading first, so the spinner
                // stops on success and on error alike.
                if (getRefreshLayout() != null) {
                    getRefreshLayout().finishRefresh();
                }
                hidePageLoading();
                onRefreshFinished();

                handleScheduleList(result);
            }

            @Override
            public void onError(int code, @Nullable String message) {
                if (getRefreshLayout() != null) {
                    getRefreshLayout().finishRefresh();
                }
                hidePageLoading();
                onRefreshFinished();
                // On error the empty-attention layout is hidden so the error page shows instead.
                updatePlaceholder(false);
                showPageError(message);
            }
        });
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

    public void setAttentionListener(View.OnClickListener listener) {
        // attentionButton is set only by initView, and only when attention_container exists.
        attentionButton.setOnClickListener(listener);
    }
}
