/*
 * Holds the state and flow shared by the sport-specific match pages. initData observes the view
 * model's video address and starts the detail request. Both onMatchLoaded and onMatchDataLoaded
 * lead to onMatchReady, which builds the tab pager and push observers once, guarded by tabsReady
 * and a non-null matchItem. The player area shares videoView, the web views and their containers:
 * playing a stream or an animation hides the header and bottom bar, and back presses undo full
 * screen, then the video, then the animation, before leaving. A poll registered with
 * PollingTimeHelper drives the kick-off countdown until onDestroy releases everything.
 */
package com.sollavex.jrkq.jrkq.ui.detail.activity;

import android.content.pm.ActivityInfo;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.flyco.tablayout.SlidingTabLayout;
import com.player.util.ToastUtils;
import com.sollavex.jrkq.baselib.data.match.MatchScheduleListItemBean;
import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;
import com.sollavex.jrkq.common.base.CommonFragmentLeakStateAdapter;
import com.sollavex.jrkq.common.base.LifecycleHandler;
import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.common.livedata.LiveDataObserver;
import com.sollavex.jrkq.common.utils.ErrorUtil;
import com.sollavex.jrkq.common.webview.MatchWebView;
import com.sollavex.jrkq.common.widget.dialog.VideoDialog;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.data.MatchItemBean;
import com.sollavex.jrkq.jrkq.ui.detail.vm.MatchDetailVM;
import com.sollavex.jrkq.jrkq.ui.t.vm.AttentionListVM;
import com.sollavex.jrkq.utils.PollingCall;
import com.sollavex.jrkq.utils.PollingTimeHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A ball-sport match page (extras: int "matchId", optional "tabName"). It loads the match
 * ({@link #requestMatchDetail}); the page binds it and on the first load the tabs are built
 * ({@link #initTabs} / {@link #setupTabs}) and the pushes observed ({@link #addLiveEventBusObserve}).
 * It plays the match's animated live (a web page) or video in its player area, counts down to
 * kick-off, and follows or unfollows the match.
 */
public abstract class BaseMatchActivity extends SystemBarActivity {
    /**
     * Read from the "matchId" extra, 0 when absent; it also keys the chat room id and the follow
     * request.
     */
    protected int matchId;
    protected MatchItemBean matchItem;
    /**
     * viewModel and matchViewModel refer to the same MatchDetailVM instance, set together in
     * initVM.
     */
    protected MatchDetailVM viewModel;
    protected MatchDetailVM matchViewModel;
    /**
     * Filled by initTabs. Its order must match the order in which fragments are added to the
     * adapter, because the tab strip labels pages by position and getDefaultTabIndex returns a
     * position in this list.
     */
    protected final List<String> tabTitles = new ArrayList<>();
    /**
     * onMatchReady uses tabAdapter when it is set, else fragmentAdapter.
     */
    protected CommonFragmentLeakStateAdapter tabAdapter;
    protected CommonFragmentLeakStateAdapter fragmentAdapter;
    /**
     * Set in getIntentData to "match_chat_" plus the id, e.g. id 1024 gives "match_chat_1024";
     * chatRoomParam starts as the same string.
     */
    protected String chatRoomId;
    protected String chatRoomParam;
    /**
     * Follow state, where 1 means followed. toggleFollow treats the match as followed if either
     * field is 1, and sets both on success.
     */
    protected int focus;
    protected int focused;
    protected boolean canPlayVideo;
    /**
     * Keeps startCountdown from registering the poll twice and hides the half score while set;
     * stopCountdown clears it.
     */
    protected boolean countingDown;
    protected boolean videoPanelVisible;
    protected boolean isReleased;
    /**
     * Index of the line chosen in the source dialog: 0 plays the match's own stream, 1 asks the
     * view model for an address.
     */
    protected int videoSourceType;
    /**
     * Kick-off time on the same clock as System.currentTimeMillis, which the poll subtracts it
     * from.
     */
    protected long countdownTime;
    /**
     * When set, the poll posts its text (what 1) and the finish (what 2) through this handler
     * instead of writing the header directly.
     */
    protected LifecycleHandler countdownHandler;
    protected DKVideoView videoView;
    protected MatchWebView webView;
    protected MatchWebView animWebView;
    protected FrameLayout videoContainer;
    protected FrameLayout animContainer;
    protected FrameLayout webContainer;
    private TitleView playerTitle;
    private boolean fullScreen;
    /**
     * Set on the first ready load so that retries and onRestart refreshes never rebuild the tabs
     * or register the push observers again.
     */
    private boolean tabsReady;
    private AttentionListVM attentionViewModel;
    private PlaceholderView placeholderView;

    protected PollingCall countdownPolling = new PollingCall() {
        @Override
        public void onPoll(long turn) {
            // The remaining time is recomputed from the clock on each turn, so a late or skipped
            // poll does not make the display drift.
            long left = countdownTime - System.currentTimeMillis();
            // At or past kick-off the poll unregisters itself before asking for the match state,
            // so the refresh happens once.
            if (left <= 0) {
                stopCountdown();
                if (countdownHandler != null) {
                    countdownHandler.sendEmptyMessage(2);
                }
                requestMatchStatus();
                return;
            }
            long seconds = left / 1000;
            // Hours are not wrapped into days. For example, 3725 s left shows 01:02:05 and 90061 s
            // shows 25:01:01. Locale.ROOT keeps the digits ASCII.
            String text = String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
            if (countdownHandler != null) {
                countdownHandler.sendMessage(Message.obtain(countdownHandler, 1, text));
            } else {
                showLiveStatus(text);
            }
        }

        @Override
        public int getInterval() {
            return 1;
        }
    };

    @Override
    public int getLayoutId() {
        return getLayoutRes();
    }

    /**
     * Subclasses supply their layout resource through this; getLayoutId forwards to it.
     */
    protected int getLayoutRes() {
        return 0;
    }

    /**
     * Sent with follow requests; the subclasses here return 3 for baseball and 1 for football.
     */
    public abstract int getSportType();

    @Override
    protected void getIntentData() {
        matchId = getIntent().getIntExtra("matchId", 0);
        chatRoomId = "match_chat_" + matchId;
        chatRoomParam = chatRoomId;
    }

    @Override
    public void initVM() {
        // matchViewModel aliases viewModel, so code using either name sees the same loaded data.
        viewModel = getViewModel(MatchDetailVM.class);
        matchViewModel = viewModel;
        attentionViewModel = getViewModel(AttentionListVM.class);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initView() {
        // bindEvent dereferences placeholderView, so this lookup has to run first.
        placeholderView = findView(R.id.match_detail_placeholder);
    }

    @Override
    protected void bindEvent() {
        findView(R.id.match_detail_back).setOnClickListener(v -> onBackPressed());
        findView(R.id.match_detail_follow).setOnClickListener(v -> toggleFollow());
        // Retry shows the loading state again and repeats the full detail request.
        placeholderView.setPageErrorRetryListener(v -> {
            showPageLoading();
            requestMatchDetail();
        });
    }

    @Override
    protected void initData() {
        // Addresses delivered after loadVideoUrl (line two in the source dialog) are played here;
        // failures show the mapped error message as a toast.
        viewModel.getVideoUrl().observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String url) {
                playVideo(url);
            }

            @Override
            public void onFailure(int code, String msg) {
                showToastMsgShort(ErrorUtil.getErrorMessage(msg));
            }
        });
        // Loading shows before the first request; onMatchReady hides it.
        showPageLoading();
        requestMatchDetail();
    }

    protected void requestMatchDetail() {
        viewModel.requestMatchDetail(matchId);
    }

    /** Asks the server for the match's state again (e.g. when the countdown ends or the page comes back). */
    protected void requestMatchStatus() {
        // Reuses the full detail request, so a status refresh also brings new scores and the other
        // match fields.
        requestMatchDetail();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes only after a match has been bound; before that, the initial request or the
        // retry covers it.
        if (matchItem != null) {
            requestMatchStatus();
        }
    }

    protected void onMatchLoaded() {
        onMatchReady();
    }

    protected void onMatchDataLoaded() {
        onMatchReady();
    }

    /** Builds the tabs and observes the pushes once, after the first load. */
    private void onMatchReady() {
        // Loading is hidden on every load, later refreshes included, but the tab setup below runs
        // only on the first load that has a match.
        hidePageLoading();
        if (tabsReady || matchItem == null) {
            return;
        }
        tabsReady = true;
        initTabs();
        setupTabs();
        FragmentStatePagerAdapter adapter = tabAdapter != null ? tabAdapter : fragmentAdapter;
        // With no adapter or no titles the pager stays empty, yet the push observers are still
        // added below.
        if (adapter != null && !tabTitles.isEmpty()) {
            ViewPager pager = findView(R.id.match_detail_pager);
            pager.setAdapter(adapter);
            // The limit equals the tab count, e.g. 5 for five tabs, so neighbouring pages stay
            // alive instead of being rebuilt on each switch.
            pager.setOffscreenPageLimit(tabTitles.size());
            ((SlidingTabLayout) findView(R.id.match_detail_tabs)).setViewPager(pager, tabTitles.toArray(new String[0]));
            pager.setCurrentItem(getDefaultTabIndex());
        }
        addLiveEventBusObserve();
    }

    protected void initTabs() {
    }

    protected void setupTabs() {
    }

    /** The tab the page opens on: the one named by the "tabName" extra, else the first. */
    protected int getDefaultTabIndex() {
        String tabName = getIntent().getStringExtra("tabName");
        // For example, titles [A, 直播, B] with tabName "直播" give 1; an empty or unknown name gives
        // 0.
        return !TextUtils.isEmpty(tabName) && tabTitles.contains(tabName) ? tabTitles.indexOf(tabName) : 0;
    }

    protected void addLiveEventBusObserve() {
    }

    protected void onMatchLoadFailed(int code, String msg) {
        showLoadError(code, msg);
    }

    /**
     * Before any match is bound, the whole page shows the error. After that, the loaded content
     * stays and only a toast appears.
     */
    protected void showLoadError(int code, String msg) {
        if (matchItem == null) {
            showPageError(ErrorUtil.getErrorMessage(msg));
        } else {
            showToastMsgShort(ErrorUtil.getErrorMessage(msg));
        }
    }

    public int getLiveMatchId() {
        return matchId;
    }

    protected void updateFocusView(int focus) {
        TextView follow = findView(R.id.match_detail_follow);
        // Only the value 1 counts as followed; any other value shows the follow label.
        follow.setText(focus == 1 ? "已关注" : "+ 关注");
        follow.setSelected(focus == 1);
    }

    /** Follows or unfollows the match the way the lists do, so it shows under 关注 there. */
    private void toggleFollow() {
        if (matchItem == null) {
            return;
        }
        // If either flag is 1 the action is unfollow (next 0); otherwise it is follow (next 1).
        int next = focused == 1 || focus == 1 ? 0 : 1;
        // Only the id and the sport type are filled in for the shared follow call.
        MatchScheduleListItemBean match = new MatchScheduleListItemBean();
        match.matchId = matchId;
        match.sportType = getSportType();
        attentionViewModel.follow(match, next == 1, ok -> {
            // Local state and the button change only after the call reports success; a failure
            // leaves them as they were.
            if (ok) {
                focus = next;
                focused = next;
                updateFocusView(next);
            }
            ToastUtils.show(!ok ? "操作失败" : next == 1 ? "关注成功" : "已取消关注");
        });
    }

    // ===== header =====

    protected void setText(TextView view, CharSequence text) {
        if (view != null) {
            // Null text clears the view rather than leaving the old text in place.
            view.setText(text == null ? "" : text);
        }
    }

    protected void setVisibility(View view, boolean visible) {
        setVisibility(view, visible ? View.VISIBLE : View.GONE);
    }

    protected void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    protected void openMarquee(TextView view, CharSequence text) {
        if (view != null) {
            setText(view, text);
            view.setSingleLine(true);
            // A marquee scrolls only while the view is single-line and selected; a repeat limit of
            // -1 repeats without end.
            view.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            view.setMarqueeRepeatLimit(-1);
            view.setSelected(true);
        }
    }

    /** The match's state label in the header. */
    protected void updateMatchStatusView() {
        if (matchItem != null) {
            setText(findView(R.id.nq6), matchItem.getMatchStatusDesc());
        }
    }

    protected void showLiveStatus(CharSequence text) {
        setText(findView(R.id.nq6), text);
    }

    protected void refreshPlayState() {
        updateMatchStatusView();
    }

    protected void refreshMatchViews() {
        updateMatchStatusView();
    }

    protected void refreshMatchState() {
        syncScoreToPlayer();
        syncStatusToPlayer();
    }

    /** The half-time score is hidden until the match has started and during the countdown. */
    protected boolean shouldHideHalfScore() {
        // True when there is no match, before kick-off, or while the countdown runs.
        return matchItem == null || matchItem.isMatchUnStarted() || countingDown;
    }

    protected void startCountDown(long matchTime) {
        startCountdown(matchTime);
    }

    /** Counts down each second to the kick-off time; at zero the match's state is asked for again. */
    public void startCountdown(long matchTime) {
        // A second call during a countdown is ignored, so the first kick-off time stays.
        if (countingDown) {
            return;
        }
        countingDown = true;
        countdownTime = matchTime;
        // The poll is held by a shared singleton, so stopCountdown must unregister it or it would
        // keep calling into this activity after it is gone.
        PollingTimeHelper.INSTANCE.register(countdownPolling);
    }

    protected void stopCountdown() {
        countingDown = false;
        PollingTimeHelper.INSTANCE.unregister(countdownPolling);
    }

    // ===== the names and scores the player shows =====

    protected String getHostName() {
        return getHostFullName();
    }

    protected String getGuestName() {
        return getGuestFullName();
    }

    protected String getHostFullName() {
        // The empty-name and "0" score defaults keep the player title from showing null before a
        // match is bound.
        return matchItem == null ? "" : matchItem.getHostTeamName();
    }

    protected String getGuestFullName() {
        return matchItem == null ? "" : matchItem.getGuestTeamName();
    }

    protected String getHostScore() {
        return getHostScoreText();
    }

    protected String getGuestScore() {
        return getGuestScoreText();
    }

    protected String getHostScoreText() {
        return matchItem == null ? "0" : String.valueOf(matchItem.getHostTeamScore());
    }

    protected String getGuestScoreText() {
        return matchItem == null ? "0" : String.valueOf(matchItem.getGuestTeamScore());
    }

    // ===== player =====

    protected abstract MatchWebView getWebView();

    protected abstract DKVideoView getVideoView();

    /**
     * setFullScreen resizes this layout. With the default null root layout, full screen changes
     * only the orientation.
     */
    protected RelativeLayout getPlayerLayout() {
        return getRootLayout();
    }

    protected RelativeLayout getRootLayout() {
        return null;
    }

    /**
     * The header and bottom bar are hidden while a video or animation plays, and shown again when
     * back closes it.
     */
    public View getHeaderView() {
        return getOverlayView();
    }

    public View getBottomBar() {
        return getBottomView();
    }

    public View getOverlayView() {
        return null;
    }

    public View getBottomView() {
        return null;
    }

    /**
     * A non-zero value is set as the video container's background when the player is attached.
     */
    protected int getDefaultIcon() {
        return getPlaceholderRes();
    }

    protected int getPlaceholderRes() {
        return 0;
    }

    protected boolean isSpecialMode() {
        return false;
    }

    /** Whether the player's title shows the live names, score and state. */
    protected boolean isPlayerEnabled() {
        // Special mode stops the names, score and state from being written into the player's
        // title.
        return !isSpecialMode();
    }

    protected void initBaseViews() {
        initVideoViews();
    }

    /** Creates the video player and the animation web view; they join the page once the match is bound. */
    protected void initVideoViews() {
        // Both views start hidden and detached; setupPlayerViews attaches them once their
        // containers exist.
        videoView = new DKVideoView(this);
        StandardVideoController controller = new StandardVideoController(this);
        controller.addDefaultControlComponent("", true);
        playerTitle = new TitleView(this);
        controller.addControlComponent(playerTitle);
        videoView.setVideoController(controller);
        videoView.setVisibility(View.GONE);
        animWebView = new MatchWebView(this);
        animWebView.setVisibility(View.GONE);
    }

    protected void setupPlayerViews() {
        // The parent checks keep a view from being added twice, since adding a view that already
        // has a parent throws.
        if (videoView != null && videoView.getParent() == null && videoContainer != null) {
            videoContainer.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (getDefaultIcon() != 0) {
                videoContainer.setBackgroundResource(getDefaultIcon());
            }
        }
        if (animWebView != null && animWebView.getParent() == null && animContainer != null) {
            addWebView(animContainer, animWebView);
        }
    }

    protected void onMatchInfoBound() {
        setupPlayerViews();
    }

    protected void addWebView(FrameLayout container, MatchWebView view) {
        if (view.getParent() == null) {
            container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    protected boolean checkVideoLive(MatchItemBean item) {
        return isVideoAvailable(item);
    }

    /** A match's video can be opened while it has a live video and is being played. */
    protected boolean isVideoAvailable(MatchItemBean item) {
        // Fails when there is no item, no live video flag, or canPlayVideo is false, and shows a
        // toast before returning false.
        if (item == null || !item.isHasVideoLive() || !canPlayVideo) {
            showToastMsgShort(getString(R.string.dd));
            return false;
        }
        return true;
    }

    protected void showAnimSourceDialog() {
        VideoDialogCloseListener close = new VideoDialogCloseListener();
        // Index 0 loads the front-view animation and index 1 the 45-degree one; only index 1
        // passes is45 as true.
        close.dialog = new VideoDialog(this, "选择动画", new String[]{"正面动画", "45度动画"}, index ->
                loadAnimLive(index == 0 ? matchItem.getAnimUrl() : matchItem.getObliqueAnimUrl(), index == 1));
        close.dialog.setCloseListener(close);
        close.dialog.show();
    }

    /** @param fullScreen the chosen source plays in full screen */
    protected void showVideoSourceDialog(boolean fullScreen) {
        VideoDialogCloseListener close = new VideoDialogCloseListener();
        close.dialog = new VideoDialog(this, "选择线路", new String[]{"线路一", "线路二"}, index -> {
            // Remembers the chosen line. Line one plays the match's own stream at once; line two
            // waits for the view model, whose address reaches playVideo through the observer set
            // in initData.
            videoSourceType = index;
            if (index == 0) {
                playLiveVideo();
            } else {
                viewModel.loadVideoUrl(matchItem.getVid(), matchItem.getM3u8Uri());
            }
            // Full screen is applied right after the choice, even while line two's address is
            // still loading.
            if (fullScreen) {
                setFullScreen(true);
            }
        });
        close.dialog.setCloseListener(close);
        close.dialog.show();
    }

    protected void playAnim(String url, boolean is45) {
        loadAnimLive(url, is45);
    }

    /** Shows the animated live page in the player area (the header makes way for it). */
    protected void loadAnimLive(String url, boolean is45) {
        // Uses the subclass's web view, which need not be animWebView.
        MatchWebView view = getWebView();
        if (view == null || TextUtils.isEmpty(url)) {
            showToastMsgShort(getString(R.string.dd));
            return;
        }
        // Falls back to webContainer when there is no animContainer; a view that already has a
        // parent stays where it is.
        addWebView(animContainer != null ? animContainer : webContainer, view);
        ((View) view.getParent()).setVisibility(View.VISIBLE);
        view.setVisibility(View.VISIBLE);
        view.loadUrl(url);
        hideOverlayViews();
    }

    protected void playExternalVideo() {
        playLiveVideo();
    }

    /** Plays the match's own stream (flv, else m3u8). */
    protected void playLiveVideo() {
        // flv is preferred; an empty flv address falls back to m3u8, and playVideo rejects an
        // empty result with a toast.
        playVideo(TextUtils.isEmpty(matchItem.getLiveFlvUrl()) ? matchItem.getLiveM3u8Url() : matchItem.getLiveFlvUrl());
    }

    private void playVideo(String url) {
        if (TextUtils.isEmpty(url)) {
            showToastMsgShort(getString(R.string.dd));
            return;
        }
        // Attaches the player to its container if needed before showing it.
        setupPlayerViews();
        if (videoContainer != null) {
            videoContainer.setVisibility(View.VISIBLE);
        }
        videoView.setVisibility(View.VISIBLE);
        // Releasing first stops any earlier stream, so switching lines restarts playback with the
        // new address.
        videoView.release();
        videoView.setUrl(url);
        videoView.start();
        hideOverlayViews();
        syncScoreToPlayer();
        syncStatusToPlayer();
    }

    protected void setAnimSelected(boolean selected) {
        View anim = findView(R.id.nqv);
        if (anim != null) {
            anim.setSelected(selected);
        }
    }

    protected void setAnimLiveShowing(boolean showing) {
        setAnimSelected(showing);
    }

    protected boolean isFullScreen() {
        return fullScreen;
    }

    /** Full screen turns the page to landscape with the player filling it. */
    protected void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        // Orientation and player height change together: MATCH_PARENT fills the landscape screen,
        // and WRAP_CONTENT returns the player to its natural height.
        setRequestedOrientation(fullScreen ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        RelativeLayout player = getPlayerLayout();
        if (player != null) {
            player.getLayoutParams().height = fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            player.requestLayout();
        }
    }

    protected void syncScoreToPlayer() {
        if (playerTitle != null && isPlayerEnabled() && matchItem != null) {
            // Produces a title such as "Home 2-1 Away".
            playerTitle.setTitle(getHostName() + " " + getHostScore() + "-" + getGuestScore() + " " + getGuestName());
        }
    }

    protected void syncStatusToPlayer() {
        // When a state label exists, this replaces the score-only title with the score plus the
        // state, e.g. "Home 2-1 Away  Half time".
        if (playerTitle != null && isPlayerEnabled() && matchItem != null && !TextUtils.isEmpty(matchItem.getMatchStatusDesc())) {
            playerTitle.setTitle(getHostName() + " " + getHostScore() + "-" + getGuestScore() + " " + getGuestName()
                    + "  " + matchItem.getMatchStatusDesc());
        }
    }

    protected void showVideoPanel() {
        setVisibility(getHeaderView(), true);
        setVisibility(getBottomBar(), true);
    }

    protected void hideVideoPanel() {
        setVisibility(getHeaderView(), false);
        setVisibility(getBottomBar(), false);
    }

    protected void showOverlayViews() {
        showVideoPanel();
    }

    protected void hideOverlayViews() {
        hideVideoPanel();
    }

    @Override
    public void onBackPressed() {
        // Back steps out in order: full screen, then a playing video, then a visible animation,
        // and only then closes the page.
        if (isFullScreen()) {
            setFullScreen(false);
            videoView.stopFullScreen();
        } else if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
            videoView.release();
            videoView.setVisibility(View.GONE);
            showOverlayViews();
        } else if (getWebView() != null && getWebView().getVisibility() == View.VISIBLE && getWebView().getParent() != null) {
            getWebView().setVisibility(View.GONE);
            setAnimSelected(false);
            showOverlayViews();
        } else {
            super.onBackPressed();
        }
    }

    protected void releaseMatchPage() {
        // Stops the shared countdown poll so it no longer calls back, then frees the player and
        // destroys the web view.
        isReleased = true;
        stopCountdown();
        if (videoView != null) {
            videoView.release();
        }
        if (getWebView() != null) {
            getWebView().destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            // Playback pauses when the page leaves the foreground and resumes in onResume.
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player and the poll before the superclass tears the activity down.
        releaseMatchPage();
        super.onDestroy();
    }
}
