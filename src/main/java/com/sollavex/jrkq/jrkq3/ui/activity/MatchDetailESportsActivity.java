/*
 * Loads one e-sports match by id from the detail endpoint and binds it into the header. On the
 * first successful load it also builds the tab pager from the tabs the subclass adds. Later loads
 * come from the poll that isDataEnabled turns on, and they only rebind the header. Every request
 * goes into one CompositeDisposable, which onDestroy disposes after unregistering the poll. The
 * follow button posts the opposite of the current focus state and rebinds the header when the post
 * succeeds.
 */
package com.sollavex.jrkq.jrkq3.ui.activity;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.player.util.ToastUtils;
import com.sollavex.jrkq.baselib.data.MatchEnum;
import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;
import com.sollavex.jrkq.common.api.BaseHttpApi;
import com.sollavex.jrkq.common.api.ErrorInfo;
import com.sollavex.jrkq.common.base.CommonFragmentStateAdapter;
import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.common.data.bean.MatchInfo;
import com.sollavex.jrkq.common.utils.ErrorUtil;
import com.sollavex.jrkq.common.utils.ImgLoadUtil;
import com.sollavex.jrkq.jrkq3.R;
import com.sollavex.jrkq.utils.PollingCall;
import com.sollavex.jrkq.utils.PollingTimeHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseParser;

/**
 * An e-sports match page (extras: String "matchId", "battleId", optional "tabName"): header with
 * league, teams, score, state and follow button, then the tabs the game's page adds
 * ({@link #addTabs} / {@link #initTabs}) once the match has loaded. While open, a page whose data
 * is enabled refreshes the header every 10 s; the chat tab gets the match as its params only
 * where chat is enabled.
 */
public abstract class MatchDetailESportsActivity extends SystemBarActivity {
    public static final String MATCH_DETAIL_URL = "api/esport/match/detail";
    public static final String MATCH_FOLLOW_URL = "api/esport/match/follow";

    protected final List<String> tabTitles = new ArrayList<>();
    protected final List<Fragment> tabFragments = new ArrayList<>();
    protected Serializable chatRoomParams;
    protected Serializable chatParams;
    /**
     * Holds both the detail and follow requests, so onDestroy can dispose every one that is still
     * running.
     */
    private final CompositeDisposable requests = new CompositeDisposable();
    /**
     * Holds the latest detail request. CompositeDisposable.remove also disposes what it removes,
     * so removing the old request before sending a new one stops a stale reply from overwriting a
     * newer one.
     */
    private Disposable matchRequest;
    private String matchId;
    private String battleId;
    /**
     * This stays null until the first successful load. onMatchLoaded and the error handler use
     * that null check to tell the first load apart from poll results.
     */
    private MatchInfo matchInfo;
    private PlaceholderView placeholderView;
    /**
     * Each turn reloads the match. It is registered only after the first load, and only when
     * isDataEnabled returns true, and it is unregistered in onDestroy.
     */
    private final PollingCall refreshCall = new PollingCall() {
        @Override
        public void onPoll(long turn) {
            loadMatch();
        }

        @Override
        public int getInterval() {
            return 10;
        }
    };

    protected void addTabs() {
    }

    protected void initTabs() {
    }

    /**
     * By default this defers to getMatchEnum, which returns DOTA unless a subclass overrides it; a
     * subclass may override either method.
     */
    protected MatchEnum getSportType() {
        return getMatchEnum();
    }

    protected MatchEnum getMatchEnum() {
        return MatchEnum.DOTA;
    }

    /** The type the follow request names the match by. */
    public int getMatchType() {
        return getSportType().code;
    }

    /** Pages kept alive beside the shown one. */
    public int getTabCount() {
        return tabFragments.size();
    }

    /**
     * Chat and data both default to off through their tab flags, so the base page neither fills
     * the chat params nor starts polling.
     */
    public boolean isChatEnabled() {
        return isAnchorTabEnabled();
    }

    public boolean isAnchorTabEnabled() {
        return false;
    }

    public boolean isDataEnabled() {
        return isDataTabEnabled();
    }

    public boolean isDataTabEnabled() {
        return false;
    }

    public MatchInfo getMatchInfo() {
        return matchInfo;
    }

    public String getBattleId() {
        return battleId;
    }

    protected String getOutsArgument() {
        return battleId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.esports_match_detail;
    }

    @Override
    protected void getIntentData() {
        // Either extra may be missing and then stays null; matchId is sent in the request as it
        // is.
        matchId = getIntent().getStringExtra("matchId");
        battleId = getIntent().getStringExtra("battleId");
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initView() {
        placeholderView = findView(R.id.esports_detail_placeholder);
    }

    @Override
    protected void bindEvent() {
        findView(R.id.esports_detail_back).setOnClickListener(v -> finish());
        findView(R.id.esports_detail_follow).setOnClickListener(v -> toggleFollow());
        // Retry calls initData again, which shows loading and reloads. matchInfo is still null at
        // that point, so a success will build the tabs.
        placeholderView.setPageErrorRetryListener(v -> initData());
    }

    @Override
    protected void initData() {
        // The loading state stays on until the first success hides it or an error replaces it with
        // the error page.
        showPageLoading();
        loadMatch();
    }

    private void loadMatch() {
        // Only one detail load is kept in flight; removing the previous request from the composite
        // disposes it.
        if (matchRequest != null) {
            requests.remove(matchRequest);
        }
        matchRequest = new BaseHttpApi().getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + MATCH_DETAIL_URL))
                .add("matchId", matchId).add("sportType", getSportType().code)
                .asParser(new ResponseParser<MatchInfo>(MatchInfo.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMatchLoaded, e -> {
                    // The error page is shown only before the first success. A failed poll leaves
                    // the header that is already shown.
                    if (matchInfo == null) {
                        showPageError(ErrorUtil.getErrorMessage(new ErrorInfo(e).getErrorMsg()));
                    }
                });
        requests.add(matchRequest);
    }

    private void onMatchLoaded(MatchInfo info) {
        // first is read before matchInfo is overwritten, so it is false for every poll result.
        boolean first = matchInfo == null;
        matchInfo = info;
        bindHeader();
        // Poll results stop here, so the chat params, tabs and poll registration are each set up
        // once.
        if (!first) {
            return;
        }
        hidePageLoading();
        // The chat params are set before addTabs and initTabs run, so both of those can read them.
        if (isChatEnabled()) {
            chatRoomParams = info;
            chatParams = info;
        }
        addTabs();
        initTabs();
        ViewPager pager = findView(R.id.esports_detail_pager);
        pager.setAdapter(new CommonFragmentStateAdapter(getSupportFragmentManager(), tabFragments, tabTitles));
        // This keeps every tab's fragment alive. With three tabs the limit is 3; with no tabs it
        // is still 1.
        pager.setOffscreenPageLimit(Math.max(1, getTabCount()));
        SlidingTabLayout tabs = findView(R.id.esports_detail_tabs);
        // setViewPager is called only when there is at least one title.
        if (!tabTitles.isEmpty()) {
            tabs.setViewPager(pager, tabTitles.toArray(new String[0]));
        }
        String tabName = getIntent().getStringExtra("tabName");
        // The tabName extra picks a tab by its exact title. For example, "数据" opens the third DOTA
        // tab; an unknown or empty name leaves the first tab showing.
        if (!TextUtils.isEmpty(tabName) && tabTitles.contains(tabName)) {
            pager.setCurrentItem(tabTitles.indexOf(tabName));
        }
        if (isDataEnabled()) {
            // The poll is registered once, after the first load, and only for pages whose data is
            // enabled.
            PollingTimeHelper.INSTANCE.register(refreshCall);
        }
    }

    private void bindHeader() {
        ((TextView) findView(R.id.esports_detail_league)).setText(matchInfo.getLeagueName());
        ((TextView) findView(R.id.esports_detail_host_name)).setText(matchInfo.getHostTeamName());
        ((TextView) findView(R.id.esports_detail_guest_name)).setText(matchInfo.getGuestTeamName());
        ImgLoadUtil.loadTeamLogo(this, matchInfo.getHostTeamLogo(), (ImageView) findView(R.id.esports_detail_host_logo));
        ImgLoadUtil.loadTeamLogo(this, matchInfo.getGuestTeamLogo(), (ImageView) findView(R.id.esports_detail_guest_logo));
        ((TextView) findView(R.id.esports_detail_score)).setText(matchInfo.getHostScore() + " : " + matchInfo.getGuestScore());
        ((TextView) findView(R.id.esports_detail_status)).setText(matchInfo.getStatusDesc());
        TextView follow = findView(R.id.esports_detail_follow);
        // The label and the selected state both follow isFocus, so each rebind keeps the button in
        // step with the match's follow state.
        follow.setText(matchInfo.isFocus() ? "已关注" : "+ 关注");
        follow.setSelected(matchInfo.isFocus());
    }

    private void toggleFollow() {
        // This does nothing until the match has loaded, because the request sends the flipped
        // focus state read from matchInfo.
        if (matchInfo == null) {
            return;
        }
        // follow is the state being requested, the opposite of the one shown now; it is sent as 1
        // to follow and 0 to unfollow.
        boolean follow = !matchInfo.isFocus();
        showDialogLoading();
        requests.add(new BaseHttpApi().getApi(RxHttp.postForm(BaseHttpApi.getBaseUrl() + MATCH_FOLLOW_URL))
                .add("matchId", matchId).add("matchType", getMatchType()).add("follow", follow ? 1 : 0)
                .asParser(new ResponseParser<Object>(Object.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    hideDialogLoading();
                    // The local state changes only on success, after which the header is rebound;
                    // a failure leaves both as they were.
                    matchInfo.setFocus(follow);
                    bindHeader();
                    ToastUtils.show(follow ? "关注成功" : "已取消关注");
                }, e -> {
                    hideDialogLoading();
                    ToastUtils.show(ErrorUtil.getErrorMessage(new ErrorInfo(e).getErrorMsg()));
                }));
    }

    @Override
    protected void onDestroy() {
        // The poll is stopped first so it starts no new load, then every request that is still
        // running is disposed, including the latest detail load.
        PollingTimeHelper.INSTANCE.unregister(refreshCall);
        requests.dispose();
        super.onDestroy();
    }
}
