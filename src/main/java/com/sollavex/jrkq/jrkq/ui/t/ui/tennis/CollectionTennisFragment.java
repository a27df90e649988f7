/*
 * Shows the tennis matches the user follows. requestData goes through listViewModel.refresh, and
 * the results arrive through the matchesLiveData observer added in observeEvent. That observer
 * ends the loading state and passes the list to handleMatchList. handleMatchList can narrow the
 * list to the selected leagues, clears the view and posts a count of zero when nothing is left,
 * and otherwise merges locally stored extra data into each match before setMatchList. initView
 * inflates an overlay with a button that posts a MatchAttentionEvent. updateEmptyState shows that
 * overlay when the list is empty.
 */
package com.sollavex.jrkq.jrkq.ui.t.ui.tennis;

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
 * 关注网球赛事Fragment
 */
public class CollectionTennisFragment extends BaseTennisFragment {

    private TextView attentionButton;
    protected FrameLayout contentLayout;
    private RelativeLayout listContainer;

    /**
     * Unlike newInstanceWithLeague, this factory sets only the bundle and does not assign index
     * directly.
     */
    public static CollectionTennisFragment newInstanceWithIndex(int index) {
        CollectionTennisFragment fragment = new CollectionTennisFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static CollectionTennisFragment newInstanceWithLeague(int id, int leagueId, String leagueIds) {
        CollectionTennisFragment fragment = new CollectionTennisFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", id);
        bundle.putInt("league_id", leagueId);
        bundle.putString("league_ids", leagueIds);
        fragment.setArguments(bundle);
        fragment.index = id;
        fragment.leagueId = leagueId;
        return fragment;
    }

    /**
     * Refreshes only while the main tab stored under KEY_MAIN_TBA_SELECTED equals
     * ScoreAnimationHelperFoot.FOOT_TAB. If lastRefreshTime is 0, the first refresh is allowed.
     * After that more than 59000 ms must pass: a gap of 60000 ms returns true, while exactly 59000
     * ms returns false.
     */
    @Override
    protected boolean shouldRefresh() {
        if (SpUtil.getInt("KEY_MAIN_TBA_SELECTED", -1) != ScoreAnimationHelperFoot.FOOT_TAB) {
            return false;
        }
        if (lastRefreshTime == 0L) {
            return true;
        }
        // 超过59s才刷新
        return System.currentTimeMillis() - lastRefreshTime > 59000L;
    }

    @Override
    protected void requestData(RefreshType refreshType) {
        // Skips the base request path. The refresh type is passed straight to the list view model,
        // and the results come back through matchesLiveData.
        listViewModel.refresh(getSportType(), getDisplayMode(), getListMode(), refreshType);
    }

    /**
     * attentionButton is assigned only in initView when the list container is found, so this must
     * be called after that.
     */
    public void setAttentionListener(View.OnClickListener listener) {
        attentionButton.setOnClickListener(listener);
    }

    protected void handleMatchList(List<MatchScheduleListItemBean> matches) {
        // League filtering works in place, so the list passed in by the LiveData observer is
        // changed too.
        if (matches != null && isLeagueFilterEnabled()) {
            List<MatchScheduleListItemBean> filtered = new ArrayList<>();
            for (MatchScheduleListItemBean match : matches) {
                if (getLeagueIds().contains(String.valueOf(match.getLeagueId()))) {
                    filtered.add(match);
                }
            }
            matches.clear();
            matches.addAll(filtered);
        }

        // In this branch the posted count is always 0, because matches is either null or empty.
        if (matches == null || matches.size() == 0) {
            getAdapter().getData().clear();
            getAdapter().notifyDataSetChanged();
            updateEmptyState(true);
            int attentionCount = matches != null ? matches.size() : 0;
            LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class)
                    .post(new AttentionCountEvent(attentionCount, getSportType(), getListMode()));
            return;
        }

        List<Integer> matchIds = new ArrayList<>();
        for (int i = 0; i < matches.size(); i++) {
            // Inserting at i appends, because i always equals the list's current size, so ids stay
            // in match order.
            matchIds.add(i, matches.get(i).matchId);
        }

        // The extra data is read from the local database through a callback. Each match with a
        // stored row gets it merged in. setMatchList runs on both success and error, so a failed
        // lookup still shows the unmerged list.
        MatchExtendsRepository.queryExtends(matchIds, new DatabaseManager.DatabaseCallback<HashMap<Integer, MatchExtendsEntity>>() {
            @Override
            public void onSuccess(HashMap<Integer, MatchExtendsEntity> extendsData) {
                if (extendsData != null && extendsData.size() > 0) {
                    for (int i = 0; i < matches.size(); i++) {
                        MatchExtendsEntity matchExtendsEntity = extendsData.get(matches.get(i).matchId);
                        if (matchExtendsEntity != null) {
                            MergeDataUtil.merge(matchExtendsEntity, matches.get(i));
                        }
                    }
                }
                setMatchList(matches);
            }

            @Override
            public void onError(Exception error) {
                setMatchList(matches);
            }
        });
    }

    public void hideContent() {
        // contentLayout is the overlay inflated in initView, so this needs initView to have found
        // the list container.
        contentLayout.setVisibility(View.GONE);
    }

    public void showContent() {
        contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean isAttentionOnly() {
        return true;
    }

    @Override
    public void updateEmptyState(boolean isEmpty) {
        // Nothing happens unless the placeholder is a HomePlaceholderView. An empty list shows the
        // overlay. A non-empty list, and the error path, hide both the overlay and the page
        // loading view.
        if (getPlaceholderView() instanceof HomePlaceholderView) {
            if (isEmpty) {
                showContent();
            } else {
                hideContent();
                hidePageLoading();
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The overlay layout is inflated into the list container only when that container exists.
        // Otherwise contentLayout and attentionButton stay null.
        listContainer = findView(R.id.noz);
        if (listContainer != null) {
            LayoutInflater.from(getContext()).inflate(R.layout.rt0, listContainer);
            contentLayout = findView(R.id.ob5);
            attentionButton = findView(R.id.obw);
            setAttentionListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    LiveEventBus.get("KEY_MATCH_ATTENTION_EVENT", MatchAttentionEvent.class)
                            .post(new MatchAttentionEvent(getSportType()));
                }
            });
        }
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        // Both outcomes end the refresh and loading states first. Success passes the list to
        // handleMatchList. Error hides the overlay and shows the error message instead.
        listViewModel.matchesLiveData.observe(this, new LiveDataObserver<List<MatchScheduleListItemBean>>() {
            @Override
            public void onSuccess(List<MatchScheduleListItemBean> data) {
                if (getRefreshHelper() != null) {
                    getRefreshHelper().finishRefresh();
                }
                hidePageLoading();
                finishLoading();
                handleMatchList(data);
            }

            @Override
            public void onError(int errorCode, @Nullable String errorMessage) {
                super.onError(errorCode, errorMessage);
                if (getRefreshHelper() != null) {
                    getRefreshHelper().finishRefresh();
                }
                hidePageLoading();
                finishLoading();
                updateEmptyState(false);
                showPageError(errorMessage);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the base dataRefreshObserver from refreshing this tab while it is paused.
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }
}
