/*
 * Shows one match's detail screen: league name, start time, both sides' names and logos (with
 * optional second names and logos), the score bar, serve markers, and entry buttons for animated
 * and video live. initData observes matchViewModel's detail data, and its success callback stores
 * matchItem and runs onMatchDataLoaded, which fills the views through bindMatchInfo. Three
 * LiveEventBus streams then change that same matchItem in place: status pushes, score pushes, and
 * whole-match dispatch pushes. Each stream's observer runs its apply step and then the inherited
 * refreshMatchViews and refreshMatchState. A back press first closes an open player or web view
 * before it leaves the screen.
 */
package com.sollavex.jrkq.jrkq.ui.detail.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.dueeeke.videoplayer.player.DKVideoView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.baselib.data.match.ConstantStatusCode;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.baselib.utils.DefaultV;
import com.sollavex.jrkq.baselib.utils.ViewUtils;
import com.sollavex.jrkq.common.api.StringChartConstant;
import com.sollavex.jrkq.common.base.CommonFragmentLeakStateAdapter;
import com.sollavex.jrkq.common.baseapp.AppContext;
import com.sollavex.jrkq.common.im.ImPsParser;
import com.sollavex.jrkq.common.im.entity.BaseballScore;
import com.sollavex.jrkq.common.im.entity.PsScore;
import com.sollavex.jrkq.common.im.entity.PsStatus;
import com.sollavex.jrkq.common.im.entity.TennisballScore;
import com.sollavex.jrkq.common.livedata.LiveDataObserver;
import com.sollavex.jrkq.common.utils.ImgLoadUtil;
import com.sollavex.jrkq.common.utils.TimeUtil;
import com.sollavex.jrkq.common.webview.MatchWebView;
import com.sollavex.jrkq.config.match.MatchTennisballConfig;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.data.DispatchMatchBean;
import com.sollavex.jrkq.jrkq.data.IndexParams;
import com.sollavex.jrkq.jrkq.data.MatchItemBean;
import com.sollavex.jrkq.jrkq.ui.detail.fragment.AnchorThisFragment;
import com.sollavex.jrkq.jrkq.ui.detail.fragment.IndexFragment;
import com.sollavex.jrkq.jrkq.ui.detail.fragment.MatchLiveChatFragment;
import com.sollavex.jrkq.jrkq.ui.detail.fragment.TennisMatchOutsFragment;
import com.sollavex.jrkq.jrkq.ui.detail.fragment.TennisMatchStatisticsFragment;
import com.sollavex.jrkq.jrkq.utils.StringUtils;
import com.sollavex.jrkq7.loglib.Logan;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AccountPhotoActivity extends BaseMatchActivity {

    private FrameLayout animButton;                 // 动画直播入口按钮
    private FrameLayout videoButton;                // 视频直播入口按钮
    private ConstraintLayout overlayLayout;         // 浮动控制层

    private TextView statusText;                    // 状态文本
    private TextView hintText;                      // 提示文本
    private LinearLayout scoreLayout;               // 比分栏
    private LinearLayout liveLayout;                // 直播布局
    private LinearLayout bottomLayout;              // 底部按钮

    // 赛事名称，进行时间，主客队图标以及名称
    private TextView matchTimeView;                 // 比赛时间
    private TextView leagueNameView;                // 联赛名称
    private ImageView hostLogoView;                 // 主队图标
    private ImageView guestLogoView;                // 客队图标
    private TextView hostNameView;                  // 主队名称
    private TextView guestNameView;                 // 客队名称
    private ImageView hostLogoView2;                 // 主队第二图标
    private ImageView guestLogoView2;                // 客队第二图标
    private TextView hostNameView2;                  // 主队第二名称
    private TextView guestNameView2;                 // 客队第二名称

    // 比分，网球
    private TextView hostScoreView;                 // 主队比分
    private TextView guestScoreView;                // 客队比分
    private TextView hostGameScoreView;             // 主队每局比分
    private TextView guestGameScoreView;            // 客队每局比分
    private ImageView hostSideIcon;                 // 主队发球标志
    private ImageView guestSideIcon;                // 客队发球标志
    private TextView liveIcon;                      // 直播标志

    /**
     * Status codes that isMatchSuspended treats as not playing. The list stays empty until
     * initData fills it, so isMatchSuspended checks only the status field before then.
     */
    private List<Integer> unstartedStatusCodes = new ArrayList<>();
    /**
     * Last score snapshot, which is only replaced when the total of the resolved pair grows. It
     * stays null until the first qualifying score update.
     */
    private PsScore latestScore = null;
    private Observer<PsStatus> statusObserver = new Observer<PsStatus>() {
        @Override
        public void onChanged(PsStatus psStatus) {
            if(psStatus == null)
                return;
            applyStatusUpdate(psStatus);
            refreshMatchViews();
            refreshMatchState();
        }
    };

    private Observer<TennisballScore> scoreObserver = new Observer<TennisballScore>() {
        @Override
        public void onChanged(TennisballScore score) {
            if(score == null) return;
            applyScoreUpdate(score);
            refreshMatchViews();
            refreshMatchState();
        }
    };

    private Observer<DispatchMatchBean> dispatchObserver = new Observer<DispatchMatchBean>() {
        @Override
        public void onChanged(DispatchMatchBean dispatchMatchBean) {
            if(dispatchMatchBean == null) return;
            applyDispatchMatch(dispatchMatchBean);
            refreshMatchViews();
            refreshMatchState();
        }
    };

    /**
     * Returns true when there is no snapshot yet, so the first score is always accepted. Otherwise
     * it raises the stored total only on a strict increase: a total of 45 followed by 60 stores 60
     * and returns true, while 60 followed by 60 returns false.
     */
    private boolean updateTotalScoreIfHigher(int newScore) {
        if (latestScore != null) {
            if(latestScore.getTotalScore()<newScore) {
                latestScore.setTotalScore(newScore);
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Returns true when the back press was handled. A full-screen video only leaves full screen
     * and keeps playing. A windowed video is released and hidden, and the overlays come back. A
     * visible web view is hidden. Otherwise it returns false, so onBackPressed falls through to
     * the default behaviour.
     */
    private boolean closePlayerOrWebView() {
        if (ViewUtils.INSTANCE.isVisible(videoView)) {
            if (isFullScreen()) {
                setFullScreen(false);
                videoView.stopFullScreen();
            } else {
                videoView.release();
                setVisibility(videoView, false);
                showOverlayViews();
            }
            return true;
        } else if (ViewUtils.INSTANCE.isVisible(webView)) {
            setVisibility(webView, false);
            showOverlayViews();
            return true;
        }

        return false;
    }

    // 返回主队比分、客队比分以及变化标记（0 表示无变化）
    private List<Integer> resolveScorePair(int l, int l1, int r, int r1) {
        // Arguments are old host, new host, old guest, new guest, and the flag starts at 2. If
        // either side went down, the old pair is kept with flag 0: 40/30 then 0/0 gives [40,30,0].
        // A host rise takes the new pair with flag 1: 15/30 then 30/30 gives [30,30,1]. A guest
        // rise alone takes the new pair with flag 2. An unchanged pair gives flag 1 when the host
        // is above 0, flag 0 when both are 0 or below, and otherwise flag 2.
        int l2 = 2;
        if (l1 >= l && r1 >= r) {
            if (l1 > l) {
                l = l1;
                r = r1;
                l2 = 1;
            } else if (r1 > r) {
                l = l1;
                r = r1;
            } else if (l1 <= 0) {
                if (r1 <= 0) {
                    l2 = 0;
                }
            } else {
                l2 = 1;
            }
        } else {
            l2 = 0;
        }

        List<Integer> result = new ArrayList<>();
        result.add(l);
        result.add(r);
        result.add(l2);
        return result;
    }

    /**
     * Empty or null gives 0, and any text containing "A" gives 50. Any other text goes through
     * Integer.parseInt, which throws NumberFormatException for non-numeric input.
     */
    private int parseScore(String s) {
        return !TextUtils.isEmpty(s) ? s.contains("A") ? 50 : Integer.parseInt(s) : 0;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.r1e;
    }

    @Override
    public View getOverlayView() {
        return overlayLayout;
    }

    @Override
    public View getBottomView() {
        return bottomLayout;
    }

    @Override
    protected void initData() {
        super.initData();
        // Must be filled before any status or score push is checked by isMatchSuspended.
        unstartedStatusCodes.add(0);
        unstartedStatusCodes.add(404);
        unstartedStatusCodes.add(42);
        unstartedStatusCodes.add(41);
        unstartedStatusCodes.add(40);
        matchViewModel.getMatchDetailData().observe(this, new LiveDataObserver<MatchItemBean>() {
            @Override
            public void onError(int code, String error) {
                showLoadError(code,error);
            }

            @Override
            public void onSuccess(MatchItemBean info) {
                // The loaded item replaces matchItem before onMatchDataLoaded binds it to the
                // views.
                matchItem = info;
                onMatchDataLoaded();
            }
        });
    }

    @Override
    protected void setupTabs() {
        // Titles are cleared and a new adapter is built on each call, so titles and fragments stay
        // paired by index. With only chat and index enabled, the order is chat, statistics, index.
        tabTitles.clear();
        fragmentAdapter = new CommonFragmentLeakStateAdapter(getSupportFragmentManager(), tabTitles);
        if (MatchTennisballConfig.isOutsTabEnabled()) {
            tabTitles.add(AppUtils.getString(R.string.db));
            fragmentAdapter.addFragment(TennisMatchOutsFragment.newInstance(matchItem));
        }
        if (MatchTennisballConfig.isChatTabEnabled()) {
            tabTitles.add(AppUtils.getString(R.string.dp));
            fragmentAdapter.addFragment(MatchLiveChatFragment.newInstance(String.valueOf(getLiveMatchId()), chatRoomId));
        }
        if (MatchTennisballConfig.isAnchorTabEnabled()) {
            tabTitles.add("直播");
            fragmentAdapter.addFragment(AnchorThisFragment.newInstance(getLiveMatchId(), ""));
        }
        // The statistics tab is the only tab that does not depend on a config switch.
        tabTitles.add(AppUtils.getString(R.string.ds));
        fragmentAdapter.addFragment(TennisMatchStatisticsFragment.newInstance(matchItem));
        if (MatchTennisballConfig.isIndexTabEnabled()) {
            tabTitles.add(StringChartConstant.INDEX_TAB);
            IndexParams params = new IndexParams();
            params.setMatchId(String.valueOf(matchId));
            params.setMatchType(5);
            if (matchItem != null) {
                params.setMatchTime(matchItem.matchTime);
            }
            fragmentAdapter.addFragment(IndexFragment.newInstance(params, matchItem));
        }
    }

    @Override
    protected void initView() {
        // The base views are set up before this screen's own lookups. Each cast expects the
        // layout's view to have that type, or a ClassCastException is thrown.
        super.initView();
        initBaseViews();
        videoContainer = (FrameLayout) findView(R.id.r2t);
        webContainer = (FrameLayout) findView(R.id.nqi);
        statusText = (TextView) findView(R.id.nd2);
        overlayLayout = (ConstraintLayout) findView(R.id.ndu);
        hintText = (TextView) findView(R.id.nq6);
        hostNameView = (TextView) findView(R.id.fd);
        hostNameView2 = (TextView) findView(R.id.ndk);
        guestNameView = (TextView) findView(R.id.nqe);
        guestNameView2 = (TextView) findView(R.id.ndq);
        hostLogoView = (ImageView) findView(R.id.nij);
        hostLogoView2 = (ImageView) findView(R.id.ndj);
        guestLogoView = (ImageView) findView(R.id.nik);
        guestLogoView2 = (ImageView) findView(R.id.ndd);

        scoreLayout = (LinearLayout) findView(R.id.ndv);
        liveLayout = (LinearLayout) findView(R.id.nq1);
        bottomLayout = (LinearLayout) findView(R.id.nqq);
        animButton = (FrameLayout) findView(R.id.nqv);
        videoButton = (FrameLayout) findView(R.id.nqh);

        leagueNameView = (TextView) findView(R.id.nq9);
        matchTimeView = (TextView) findView(R.id.ndh);
        hostScoreView = (TextView) findView(R.id.ndz);
        guestScoreView = (TextView) findView(R.id.nd3);
        liveIcon = (TextView) findView(R.id.nq7);
        hostGameScoreView = (TextView) findView(R.id.nq0);
        guestGameScoreView = (TextView) findView(R.id.nqy);
        hostSideIcon = (ImageView) findView(R.id.nqf);
        guestSideIcon = (ImageView) findView(R.id.nq5);

        findView(R.id.ndg).setVisibility(View.GONE);
    }

    private void bindMatchInfo(MatchItemBean item) {
        // matchItem is assigned even when it is null, and the method then stops, leaving the views
        // as they were.
        matchItem = item;
        if(matchItem == null) return;

        focus = matchItem.getFocus();
        updateFocusView(focus);
        if (TextUtils.isEmpty(matchItem.getLeagueNick())) {
            leagueNameView.setText(getString(R.string.v9));
        } else {
            setText(leagueNameView, matchItem.getLeagueNick());
            long timePlay =item.getTimePlayed();
            String matchStatusDesc = ConstantStatusCode.getSCString(item.getMatchTime(), item.getMatchStatus(), item.getMatchStatusCode(), (int) timePlay, item.getTimeInjuryAdd(), 5);
            canPlayVideo = ConstantStatusCode.isCanPlayVideo(matchStatusDesc);
            matchItem.setMatchStatusDesc(matchStatusDesc);

            updateMatchStatusView();
        }
        String matchTimeStr = TimeUtil.formatTime(item.getMatchTime(), "yyyy-MM-dd HH:mm");
        matchTimeView.setText(DefaultV.orDefault(matchTimeStr));
        openMarquee(hostNameView,matchItem.getHostTeamName());
        setText(hostNameView, matchItem.getHostTeamName());
        ViewUtils.INSTANCE.dp2px(24.0F);
        ImgLoadUtil.loadImage(this, matchItem.getHostTeamLogo(), hostLogoView);
        boolean showSecondName = !TextUtils.isEmpty(matchItem.getHostTeamName2());
        setVisibility(hostNameView2, showSecondName);
        setVisibility(hostLogoView2, showSecondName);
        if(showSecondName) {
            openMarquee(hostNameView2, matchItem.getHostTeamName2());
            setText(hostNameView2, matchItem.getHostTeamName2());
            ImgLoadUtil.loadImage(this, matchItem.getHostTeamLogo2(), hostLogoView2);
        }
        openMarquee(guestNameView, matchItem.getGuestTeamName());
        setText(guestNameView, matchItem.getGuestTeamName());
        ImgLoadUtil.loadImage(this, matchItem.getGuestTeamLogo(), guestLogoView);
        showSecondName = !TextUtils.isEmpty(matchItem.getGuestTeamName2());
        setVisibility(guestNameView2, showSecondName);
        setVisibility(guestLogoView2, showSecondName);
        if(showSecondName) {
            openMarquee(guestNameView2, matchItem.getGuestTeamName2());
            setText(guestNameView2, matchItem.getGuestTeamName2());
            ImgLoadUtil.loadImage(this, matchItem.getGuestTeamLogo2(), guestLogoView2);
        }

        // The total score is shown only once the status code is above 0.
        if (matchItem.getMatchStatusCode() > 0) {
            scoreLayout.setVisibility(View.VISIBLE);
            setText(hostScoreView, String.valueOf(matchItem.getHostTeamScore()));
            setText(guestScoreView, String.valueOf(matchItem.getGuestTeamScore()));
        }
        // This hides the live row when the match is finished, cancelled or suspended. The
        // isMatchLiving block below can show it again.
        if(isMatchFinishedOrCancelled(item.getMatchStatusCode(), item.getMatchStatus())
        || isMatchSuspended(item.getMatchStatusCode(), item.getMatchStatus()))
            setVisibility(liveLayout, View.INVISIBLE);
        setText(guestGameScoreView, matchItem.getGuestGameScore());
        setText(hostGameScoreView, matchItem.getHostGameScore());

        updateLiveVisibility(true);
        if(item.isMatchLiving()) {
            // Side 1 marks the host, side 2 marks the guest, and any other value hides both
            // markers.
            if (item.getSide() == 1) {
                setVisibility(hostSideIcon, View.VISIBLE);
                setVisibility(guestSideIcon, View.INVISIBLE);
            } else if (item.getSide() == 2) {
                setVisibility(hostSideIcon, View.INVISIBLE);
                setVisibility(guestSideIcon, View.VISIBLE);
            } else {
                setVisibility(hostSideIcon, View.INVISIBLE);
                setVisibility(guestSideIcon, View.INVISIBLE);
            }
            setVisibility(liveIcon, View.VISIBLE);
            setVisibility(liveLayout, View.VISIBLE);
        }

        // Each entry needs both the config switch and the match's own flag. Video is also checked
        // per league.
        boolean showAnim = !MatchTennisballConfig.isAnimLiveEnabled() || !matchItem.isHasAnimLive() ? false : true;
        boolean showVideo = !MatchTennisballConfig.isVideoLiveEnabled(matchItem.leagueId) || !matchItem.isHasVideoLive() ? false : true;
        setVideoEntries(showAnim, showVideo);
        Logan.log("直播地址:", "flv格式:" + item.getLiveFlvUrl() + "===\n  M3u8格式:" + item.getLiveM3u8Url());
        updateMatchStatusView();
        // Only an unstarted match acts here, even though the outer check also lets suspended
        // matches in.
        if (matchItem.isMatchUnStarted() || isMatchSuspended(item.getMatchStatusCode(), item.getMatchStatus())) {
            if (matchItem.isMatchUnStarted()) {
                long countDownMillis = matchItem.getMatchTime() - (new Date()).getTime();
                // The countdown runs only when the start is between now and 24 hours ahead
                // (86400000 ms). A start 3 hours away starts it. A start 2 days away, or one
                // already past, hides the score and shows the status text instead.
                if (countDownMillis > 0 && countDownMillis < 86400000L) {
                    startCountDown(matchItem.getMatchTime());
                } else {
                    updateLiveVisibility(false);
                }
            }
        }

        if (matchItem.isMatchLiving()) {
            if (!TextUtils.isEmpty(matchItem.getMatchStatusDesc())) {
                //直播状态
                showLiveStatus(matchItem.getMatchStatusDesc());
            }
        }
    }

    private boolean isMatchLiveOrFinished() {
        return matchItem!=null && (matchItem.isMatchLiving() || matchItem.isMatchFinished());
    }

    private boolean isMatchFinishedOrCancelled(int statusCode, int status) {
        // True when the code is 100 or 43, or the status is 3.
        return statusCode == 100 || status == 3 || statusCode == 43;
    }

    private boolean isMatchSuspended(int statusCode, int status) {
        // True when the status is 1 or the code is one of the codes added in initData.
        return status == 1 || unstartedStatusCodes.contains(statusCode);
    }

    private void applyScoreUpdate(TennisballScore score) {
        // Updates are ignored before the detail has loaded, after release, and for other matches.
        if (matchItem == null || isReleased) return;
        if (matchItem.getMatchId() != score.getMatchId()) return;

        int l;
        // The old game scores are read from matchItem before it is overwritten further down.
        // Reversing this order would compare the new values with themselves.
        int l1 = parseScore(matchItem.getHostGameScore());
        int l3 = parseScore(score.getHostGameScore());
        int r = parseScore(matchItem.getGuestGameScore());
        int r1 = parseScore(score.getGuestGameScore());
        List<Integer> scoreResult = resolveScorePair(l1, l3, r, r1);
        l = scoreResult.get(0);
        r = scoreResult.get(1);
        // Flags 1 and 2 copy the resolved pair into the team scores. A new snapshot is only stored
        // while the match is not at status 3 or code 100, and only when the pair's sum beats the
        // last total.
        if (scoreResult.get(2) > 0) {
            matchItem.setHostTeamScore(l);
            matchItem.setGuestTeamScore(r);
            if (matchItem.getMatchStatus()!=3 && matchItem.getMatchStatusCode()!=100 && updateTotalScoreIfHigher(l+r)) {
                latestScore = new PsScore(r, l, matchItem.getMatchId(), scoreResult.get(2) == 1 ? true : false, l+r);
            }
        }

        showLiveScoreState(score);

        // Stores the pushed game scores, side and current disks so the next push is compared with
        // these values.
        matchItem.setGuestGameScore(score.getGuestGameScore());
        matchItem.setHostGameScore(score.getHostGameScore());
        matchItem.setSide(score.getSide());
        matchItem.setGuestCurrentDisk(String.valueOf(score.getGuestCurrentDisk()));
        matchItem.setHostCurrentDisk(String.valueOf(score.getHostCurrentDisk()));

        setText(guestGameScoreView, score.getGuestGameScore());
        setText(hostGameScoreView, score.getHostGameScore());
        long timePlay = matchItem.getTimePlayed();
        String matchStatusDesc = ConstantStatusCode.getSCString(matchItem.getMatchTime(), matchItem.getMatchStatus(), matchItem.getMatchStatusCode(), (int) timePlay, matchItem.getTimeInjuryAdd(), 5);
        canPlayVideo = ConstantStatusCode.isCanPlayVideo(matchStatusDesc);
        matchItem.setMatchStatusDesc(matchStatusDesc);
        updateMatchStatusView();
        // Side 1 or 2 forces the live row, the live icon and the matching serve marker on. Side 0
        // falls back to whether matchItem is living.
        if (score.getSide() == 1) {
            setVisibility(liveLayout, View.VISIBLE);
            setVisibility(hostSideIcon, View.VISIBLE);
            setVisibility(guestSideIcon, View.INVISIBLE);
            setVisibility(liveIcon, View.VISIBLE);
        } else if (score.getSide() == 2) {
            setVisibility(liveLayout, View.VISIBLE);
            setVisibility(hostSideIcon, View.INVISIBLE);
            setVisibility(guestSideIcon, View.VISIBLE);
            setVisibility(liveIcon, View.VISIBLE);
        } else {
            setVisibility(hostSideIcon, View.INVISIBLE);
            setVisibility(guestSideIcon, View.INVISIBLE);
            if (matchItem.isMatchLiving()) {
                setVisibility(liveIcon, View.VISIBLE);
                setVisibility(liveLayout, View.VISIBLE);
            } else {
                setVisibility(liveIcon, View.INVISIBLE);
                setVisibility(liveLayout, View.INVISIBLE);
            }
        }

        if (Integer.valueOf(matchItem.getHostTeamScore()) != null) {
            scoreLayout.setVisibility(View.VISIBLE);
            setText(hostScoreView, score.getHostTeamScore() + "");
            setText(guestScoreView, score.getGuestTeamScore() + "");
        }

        // This runs last, so a code of 100 from the push, or a finished matchItem, hides the live
        // row even when the side branch above showed it.
        if (score.getStatusCode() == 100) {
            setVisibility(liveLayout, View.INVISIBLE);
        }
        else if (matchItem.isMatchFinished()) {
            setVisibility(liveLayout, View.INVISIBLE);
        }
    }

    private void applyStatusUpdate(PsStatus status) {
        // Compares with the activity's matchId, not with matchItem, so pushes are matched even
        // before the detail loads. The fields are still only written once matchItem exists.
        if (status.getMatchId() != matchId) return;

        if (matchItem != null) {
            // The status is derived from the pushed code, and the code, the played time and the
            // description are then recomputed together.
            matchItem.setMatchStatus(ConstantStatusCode.getMatchStatus(status.getStatusCode()));
            matchItem.setMatchStatusCode(status.getStatusCode());
            matchItem.setTimePlayed(status.getTimePlayed());
            long timePlay = matchItem.getTimePlayed();
            String matchStatusDesc = ConstantStatusCode.getSCString(matchItem.getMatchTime(), matchItem.getMatchStatus(), matchItem.getMatchStatusCode(), (int) timePlay, matchItem.getTimeInjuryAdd(), 5);
            canPlayVideo = ConstantStatusCode.isCanPlayVideo(matchStatusDesc);
            matchItem.setMatchStatusDesc(matchStatusDesc);
            updateMatchStatusView();

            // A finished or cancelled match returns early with the score visible and the live row
            // hidden.
            if (isMatchFinishedOrCancelled(status.getStatusCode(), status.getStatus())) {
                updateLiveVisibility(true);
                setVisibility(liveLayout, View.INVISIBLE);
                return;
            }

            // A suspended match shows the status text and hides the score and live row. Any other
            // state shows both the score and the live row.
            if (isMatchSuspended(status.getStatusCode(), status.getStatus())) {
                updateLiveVisibility(false);
                liveLayout.setVisibility(View.INVISIBLE);
            } else {
                updateLiveVisibility(true);
                setVisibility(liveLayout, true);
            }
        }
    }

    private void applyDispatchMatch(DispatchMatchBean match) {
        if(match.getMatchId() != matchId)
            return;
        // The status is applied before the score, so applyScoreUpdate's status checks see the
        // status from the same push.
        PsStatus status = new PsStatus(match.getMatchId(), match.getSportId(),
                match.getMatchStatus(), match.getMatchStatusCode(),
                match.getMatchStatusDesc(), match.getTimePlayed());
        applyStatusUpdate(status);
        TennisballScore score = new BaseballScore(match.getHostTeamScore(), match.getGuestTeamScore(),
                match.getHostCurrentDisk(), match.getGuestCurrentDisk(),
                match.getHostGameScore(), match.getGuestGameScore(), match.getMatchId(), match.getSide(),
                match.getMatchStatusCode());
        applyScoreUpdate(score);
    }

    /**
     * Does nothing after release. A true argument only brings back the score when the match is
     * living or finished. A false argument shows the status text and hides the score and live
     * rows.
     */
    private void updateLiveVisibility(boolean isLive) {
        if(isReleased)
            return;
        if(isLive) {
            if (isMatchLiveOrFinished()) {
                statusText.setVisibility(View.GONE);
                scoreLayout.setVisibility(View.VISIBLE);
            }
        } else {
            statusText.setVisibility(View.VISIBLE);
            scoreLayout.setVisibility(View.INVISIBLE);
            liveLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The score argument is not read. This only requests the live layout.
     */
    private void showLiveScoreState(TennisballScore score) {
        updateLiveVisibility(true);
    }

    @Override
    protected RelativeLayout getRootLayout() {
        return (RelativeLayout) findViewById(R.id.nqd);
    }

    @Override
    protected MatchWebView getWebView() {
        return webView;
    }

    @Override
    protected DKVideoView getVideoView() {
        return videoView;
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        animButton.setOnClickListener(this);
        videoButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        if (closePlayerOrWebView())
            return;
        super.onBackPressed();
    }

    @Override
    protected boolean isPlayerEnabled() {
        return false;
    }

    @Override
    public int getSportType() {
        return 5;
    }

    @Override
    protected String getHostScoreText() {
        // While living or finished, this returns what the score view currently shows. Otherwise it
        // uses the base value.
        if (matchItem != null && (matchItem.isMatchLiving() || matchItem.isMatchFinished())) {
            return hostScoreView.getText().toString();
        }
        return super.getHostScoreText();
    }

    @Override
    protected String getGuestScoreText() {
        if (matchItem != null && (matchItem.isMatchLiving() || matchItem.isMatchFinished())) {
            return guestScoreView.getText().toString();
        }
        return super.getGuestScoreText();
    }

    @Override
    protected String getHostFullName() {
        if (matchItem != null) {
            return matchItem.getHostTeamFullName();
        }
        return super.getHostFullName();
    }

    @Override
    protected String getGuestFullName() {
        if (matchItem != null) {
            return matchItem.getGuestTeamFullName();
        }
        return super.getGuestFullName();
    }

    @Override
    protected void onMatchDataLoaded() {
        // Binding errors are caught and printed. A failure part way leaves the views partly filled
        // and skips onMatchInfoBound.
        super.onMatchDataLoaded();
        try {
            bindMatchInfo(matchItem);
            onMatchInfoBound();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void addLiveEventBusObserve() {
        super.addLiveEventBusObserve();
        // Subscribes to pushes for sport code 5 and this match. The same code 5 is used by
        // getSportType, the index tab and getSCString.
        ImPsParser.subscribe(5, matchId);
        // All three observers are bound to this activity as lifecycle owner, so they stop with it.
        LiveEventBus.get("status_tennisball_single", PsStatus.class).observe(this, statusObserver);
        LiveEventBus.get("score_tennisball_single", TennisballScore.class).observe(this, scoreObserver);
        LiveEventBus.get("KEY_DISPATCH_MATCH_PUSH_EVENT", DispatchMatchBean.class).observe(this, dispatchObserver);
    }

    @Override
    protected void requestMatchDetail() {
        matchViewModel.requestMatchDetail(matchId);
    }

    @Override
    protected int getPlaceholderRes() {
        return R.mipmap.y;
    }

    @Override
    protected void processClick(View v) {
        super.processClick(v);
        if (v.getId() == R.id.nqv) {
            // Both buttons expect matchItem to be loaded, since checkMatchActionable reads it
            // without a null check.
            if (!checkMatchActionable()) {
                return;
            }
            webContainer.setVisibility(View.VISIBLE);
            // Each tap builds a new web view with the application context and adds it to the
            // container.
            webView = new MatchWebView(AppContext.getContext());
            addWebView(webContainer, webView);
            // If one animation URL is empty, the other is loaded: an empty main URL with "x" as
            // the oblique URL loads "x". When both are set, the user picks a source from a dialog
            // instead.
            if (StringUtils.nullToEmpty(matchItem.getAnimUrl()).equals("") || StringUtils.nullToEmpty(matchItem.getObliqueAnimUrl()).equals("")) {
                loadAnimLive(StringUtils.nullToEmpty(matchItem.getAnimUrl()).equals("") ? matchItem.getObliqueAnimUrl() : matchItem.getAnimUrl(), matchItem.is45AnimUrl());
            } else {
                showAnimSourceDialog();
            }

            setAnimLiveShowing(true);
        } else if (v.getId() == R.id.nqh) {
            if (!checkMatchActionable()) {
                return;
            }
            if (checkVideoLive(matchItem)) {
                // Several sources open a picker. With one source, source 0 plays directly and
                // source 1 first requests a playable URL by vid. Any other source, or a missing
                // vid, shows a toast.
                if (matchItem.getVideoSources() > 1) {
                    showVideoSourceDialog(false);
                } else {
                    int whichOneVideoSource = matchItem.whichOneVideoSource();
                    if (whichOneVideoSource == 0) {
                        videoSourceType = 0;
                        playLiveVideo();
                    } else if (whichOneVideoSource == 1) {
                        videoSourceType = 1;
                        if(!TextUtils.isEmpty(matchItem.getVid())) {
                            matchViewModel.requestVideoUrl(matchItem.getVid(), matchItem.getM3u8Uri());
                        } else {
                            showToastMsgShort(AppUtils.getString(R.string.dd));
                        }
                    } else {
                        showToastMsgShort(AppUtils.getString(R.string.dd));
                    }
                }
            }
        }
    }

    @Override
    protected void showOverlayViews() {
        // The base overlays change first, then this screen's control layer and bottom bar follow
        // together.
        super.showOverlayViews();
        overlayLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void hideOverlayViews() {
        super.hideOverlayViews();
        overlayLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
    }

    protected void setVideoEntries(boolean isAnim, boolean isVideo) {
        //是否显示动画直播入口
        setVisibility(animButton, isAnim);
        // Video is forced off once the match status is above 2. For example, an animated entry at
        // status 3 still shows the bottom bar but hides the video button and the view between the
        // two buttons.
        if (matchItem != null && matchItem.getMatchStatus() > 2) {
            isVideo = false;
        }
        //是否显示视频直播入口
        setVisibility(videoButton, isVideo);
        // The view between the two buttons appears only when both are shown, and the bottom bar
        // appears when either is shown.
        setVisibility(findView(R.id.nqo), isAnim && isVideo);
        setVisibility(bottomLayout, (isAnim || isVideo) ? true : false);
    }

    protected boolean checkMatchActionable() {
        // A status above 3 and a status of 1 are each rejected with their own toast. Status 3
        // passes here, even though setVideoEntries already hides video at that status.
        if (matchItem.getMatchStatus() > 3) {
            showToastMsgShort(getString(R.string.v6));
            return false;
        }

        if (matchItem.getMatchStatus() == 1) {
            showToastMsgShort(getString(R.string.v8));
            return false;
        }
        return true;
    }
}
