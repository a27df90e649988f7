/*
 * initData requests two things: the league details through loadLeague, which arrive on
 * leagueLiveData, and the user's followed leagues through reload, which arrive on matchLiveData.
 * The follow button appears only once both are in, and its state is read from the view model by
 * tournament id. A tap builds the new list with withLeague, keeps it in saving while saveMatchLibs
 * runs, and on success caches it, redraws and posts the attention event.
 */
package com.sollavex.jrkq.jrkq.ui.r.activity;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.sollavex.jrkq.baselib.api.MatchLibVM;
import com.sollavex.jrkq.baselib.api.data.LeagueAttentionEvent;
import com.sollavex.jrkq.baselib.data.MatchDataItem;
import com.sollavex.jrkq.baselib.entity.MatchLib;
import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;
import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.common.livedata.LiveDataObserver;
import com.sollavex.jrkq.common.livedata.LiveDataResult;
import com.sollavex.jrkq.common.utils.ErrorUtil;
import com.sollavex.jrkq.common.utils.ImgLoadUtil;
import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.jrkq.R;

import java.util.List;

/**
 * A ball-sport league of the match library (extras: long "leagueId", int "sportId", String
 * "seasonId"): its name, logo and season. Following it adds it to the user's followed leagues, or
 * takes it out, and keeps the rest; the match library then reloads them.
 */
@Route(path = "/SCORE/MatchLibDetailActivity")
public class MatchLibDetailActivity extends SystemBarActivity {
    private long leagueId;
    private int sportId;
    private String seasonId;
    private MatchLibVM viewModel;
    private PlaceholderView placeholderView;
    private TextView followView;
    /** The league as the followed list keeps it, once loaded. */
    private MatchLib league;
    /**
     * Copy of the last refreshFollowView check; toggleFollow asks for its opposite.
     */
    private boolean followed;
    /**
     * True only while the latest followed-list answer succeeded; a failed reload hides the button
     * again.
     */
    private boolean listLoaded;
    /**
     * The list being saved; while it is non-null a save is pending and further taps are ignored,
     * until onFollowResult clears it.
     */
    private List<MatchLib> saving;

    @Override
    public int getLayoutId() {
        return R.layout.match_lib_detail_activity;
    }

    @Override
    protected void getIntentData() {
        leagueId = getIntent().getLongExtra("leagueId", 0L);
        sportId = getIntent().getIntExtra("sportId", 0);
        seasonId = getIntent().getStringExtra("seasonId");
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(MatchLibVM.class);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initView() {
        ((CommonTitleBar) findView(R.id.match_lib_detail_title_bar)).setListener((v, action, extra) -> finish());
        placeholderView = findView(R.id.match_lib_detail_placeholder);
        followView = findView(R.id.match_lib_detail_follow);
    }

    @Override
    protected void bindEvent() {
        // Retry reruns both loads, as on first open.
        placeholderView.setPageErrorRetryListener(v -> initData());
        followView.setOnClickListener(v -> toggleFollow());
        viewModel.leagueLiveData.observe(this, new LiveDataObserver<MatchDataItem>() {
            @Override
            public void onSuccess(MatchDataItem data) {
                showLeague(data);
            }

            @Override
            public void onError(int code, String msg) {
                showPageError(ErrorUtil.getErrorMessage(msg));
            }
        });
        // The follow state is the user's followed list's, not the league answer's: no follow until it is in.
        viewModel.matchLiveData.observe(this, result -> {
            listLoaded = result.isSuccess();
            refreshFollowView();
        });
        viewModel.saveResult.observe(this, this::onFollowResult);
    }

    @Override
    protected void initData() {
        showPageLoading();
        // The followed list only gates the button; the page's loading or error state is settled by
        // the league answer alone.
        viewModel.reload();
        viewModel.loadLeague(sportId, leagueId, seasonId);
    }

    private void showLeague(MatchDataItem data) {
        // An empty successful answer shows the empty page and leaves league null, so the follow
        // button stays hidden.
        if (data == null) {
            showPageEmpty();
            return;
        }
        hidePageLoading();
        league = MatchLib.getMatchLib(data);
        ((CommonTitleBar) findView(R.id.match_lib_detail_title_bar)).setCenterTitle(data.cnName);
        ImgLoadUtil.loadImage(this, data.logoUrl, findView(R.id.match_lib_detail_logo));
        ((TextView) findView(R.id.match_lib_detail_name)).setText(data.cnName);
        ((TextView) findView(R.id.match_lib_detail_season)).setText(data.seasonName);
        refreshFollowView();
    }

    private void refreshFollowView() {
        // Visible only with both the league and the followed list; for example, a loaded league
        // with a failed list gives GONE.
        followView.setVisibility(league != null && listLoaded ? View.VISIBLE : View.GONE);
        if (league != null) {
            followed = viewModel.isFollowed(league.getTournamentId());
            followView.setText(followed ? "已关注" : "+ 关注");
            followView.setSelected(followed);
        }
    }

    private void toggleFollow() {
        // Ignores taps until both loads are done and while a save is in flight.
        if (league == null || !listLoaded || saving != null) {
            return;
        }
        showDialogLoading();
        // A guest's save answers at once, so the list is kept before it is saved.
        saving = viewModel.withLeague(league, !followed);
        viewModel.saveMatchLibs(saving);
    }

    private void onFollowResult(LiveDataResult<Object> result) {
        hideDialogLoading();
        if (result.isSuccess()) {
            viewModel.cacheSelected(saving);
            refreshFollowView();
            // The toast reads followed after refreshFollowView has just recomputed it from the
            // view model.
            ToastUtils.show(followed ? "关注成功" : "取消关注成功");
            LiveEventBus.get("KEY_MATCH_LIB_LEAGUE_ATTENTION", LeagueAttentionEvent.class).post(new LeagueAttentionEvent());
        } else {
            // On failure the button is left as it was and only the pending list is dropped.
            ToastUtils.show("操作失败");
        }
        saving = null;
    }
}
