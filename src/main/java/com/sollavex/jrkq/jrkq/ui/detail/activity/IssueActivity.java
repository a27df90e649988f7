/*
 * Drives a basketball match detail screen (sport type 2). It binds a MatchItemBean into the header
 * views (teams, logos, league, date, scores, half score, difference and total), builds the tab
 * pages from configuration flags, and handles the animation and video buttons. Match data arrives
 * from three view-model LiveData streams (detail, refresh, poll) and from LiveEventBus push
 * topics. The push handlers merge status and score into the shared matchItem only when the data
 * belongs to matchId and is not older than what is stored, then sync score and status to the
 * player. While the pre-match countdown runs (countingDown), score updates are skipped.
 */
package com.sollavex.jrkq.jrkq.ui.detail.activity;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.baselib.data.match.ConstantStatusCode;
import com.sollavex.jrkq.baselib.data.match.MatchScheduleTodayPeriodItemBean;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.baselib.utils.DefaultV;
import com.sollavex.jrkq.common.api.StringChartConstant;
import com.sollavex.jrkq.common.base.BaseFragment;
import com.sollavex.jrkq.common.base.CommonFragmentLeakStateAdapter;
import com.sollavex.jrkq.common.base.LifecycleHandler;
import com.sollavex.jrkq.common.im.ImPsParser;
import com.sollavex.jrkq.common.im.entity.BasketballScore;
import com.sollavex.jrkq.common.im.entity.PsScore;
import com.sollavex.jrkq.common.im.entity.PsStatus;
import com.sollavex.jrkq.common.livedata.LiveDataObserver;
import com.sollavex.jrkq.common.utils.ImgLoadUtil;
import com.sollavex.jrkq.common.utils.TimeUtil;
import com.sollavex.jrkq.common.webview.MatchWebView;
import com.sollavex.jrkq.config.match.MatchBasketballConfig;
import com.sollavex.jrkq.config.match.MatchFootballConfig;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.common.utils.Utils;
import com.sollavex.jrkq.jrkq.data.DispatchMatchBean;
import com.sollavex.jrkq.jrkq.data.IndexParams;
import com.sollavex.jrkq.jrkq.data.MatchItemBean;
import com.sollavex.jrkq.jrkq.ui.detail.fragment.AnchorThisFragment;
import com.sollavex.jrkq.jrkq.ui.detail.fragment.BasketballAnalysisFragment;
import com.sollavex.jrkq.jrkq.ui.detail.fragment.IndexFragment;
import com.sollavex.jrkq.jrkq.ui.detail.fragment.MatchLiveChatFragment;
import com.sollavex.jrkq.jrkq.ui.detail.fragment.MatchPtResultFragment;
import com.sollavex.jrkq.jrkq.ui.detail.fragment.basketball.BasketballMatchBattleArrayFragment;
import com.sollavex.jrkq.jrkq.ui.detail.fragment.basketball.BasketballMatchOutsLiveFragment;
import com.sollavex.jrkq.jrkq.ui.match.manager.BasketballTimeManager;
import com.sollavex.jrkq.jrkq.utils.Constants;
import com.sollavex.jrkq.jrkq.utils.StringUtils;
import com.sollavex.jrkq.jrkq1.data.MaterialParams;
import com.sollavex.jrkq.utils.PollingCall;
import com.sollavex.jrkq.utils.PollingTimeHelper;
import com.sollavex.jrkq7.loglib.Logan;

import java.util.Date;

public class IssueActivity extends BaseMatchActivity {

    /**
     * Prefix for the Logan messages written by the score, push and subscription handlers below.
     */
    String logTag = "=======XXXXXXXXXX=========";
    /**
     * Status poll. Each turn passes matchId and the running time cached by BasketballTimeManager
     * to the view model. It is registered with PollingTimeHelper in addLiveEventBusObserve, and
     * unregistered and nulled in onDestroy.
     */
    private PollingCall pollingCall = new PollingCall() {
        @Override
        public void onPoll(long turn) {
            viewModel.pollMatchStatus(matchId, getRunningTime());
        }

        @Override
        public int getInterval() {
            // Interval handed to PollingTimeHelper; the unit is whatever that helper uses.
            return 10;
        }
    };

    /**
     * 首次设置按钮时决定视频面板是否显示
     */
    protected boolean firstLoad = true;

    /**
     * 设置双方队伍分数显示等
     *
     * @param hostText
     * @param guestText
     */
    private void updateScore(Integer hostText, Integer guestText, boolean showScore) {
        //倒计时期间不刷新
        if (countingDown) {
            // While the countdown owns the header, any score that arrives is dropped rather than
            // drawn over it.
            return;
        }
        // Null scores count as 0 for the difference and total, so a missing side never throws on
        // unboxing.
        if (showScore) {
            //比分显示控制
            int homeNumber = hostText == null ? 0 : hostText;
            int guestNumber = guestText == null ? 0 : guestText;
            int totalScore = homeNumber + guestNumber;

            // Scores are drawn only when canShowScore allows it. For a canceled match at 0–0,
            // totalScore is 0, so nothing is drawn. For a canceled match at 88–80 the views read
            // 88, 80, "分差8" and "总分168".
            if (canShowScore(totalScore > 0)) {
                setText(hostScoreText, String.valueOf(hostText == null ? 0 : hostText));
                setText(guestScoreText, String.valueOf(guestText == null ? 0 : guestText));

                // nd2 is the counterpart of scoreLayout: it is hidden whenever scores are shown
                // and shown in the no-score branch below.
                setVisibility(findView(R.id.nd2), false);
                scoreLayout.setVisibility(View.VISIBLE);

                setVisibility(diffLayout, true);
                // The difference is host minus guest and can be negative: host 70, guest 75 gives
                // "分差-5".
                setText(diffText, "分差" + (homeNumber - guestNumber));
                setText(totalScoreText, "总分" + totalScore);
            }
        } else {
            //没有比分直接全部显示-
            setVisibility(diffLayout, false);
            setVisibility(findView(R.id.nd2), true);
            // INVISIBLE rather than GONE, so the score area keeps its space in the layout.
            scoreLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void updateStatusViews(int status, String desc) {
        // Only status 1 clears the score and half score. Every status still refreshes the play
        // state.
        if (status == 1) {
            updateScore(0, 0, false);
            updateHalfScore(0, 0, false);
        }
        refreshPlayState();
    }

    //=====================直播流使用============================================================
    private void onScoreUpdate(PsScore scoreData) {
        // Pushes whose match start time is still in the future are ignored.
        if (scoreData.getMatchTime() > (new Date()).getTime()) {
            return;
        }
        if (scoreData.getMatchId() == matchId) {
            // 已是旧数据
            if (matchItem != null && scoreData.updateTimestamp < matchItem.getUpdateTimestamp()) {
                return;
            }
            // With no matchItem the score is dropped. Otherwise the score and its timestamp are
            // stored on matchItem, so the check above can reject any later push with an older
            // timestamp.
            if (matchItem != null) {
                matchItem.setHostTeamScore(scoreData.getHostTeamScore());
                matchItem.setGuestTeamScore(scoreData.getGuestTeamScore());
                matchItem.setUpdateTimestamp(scoreData.getUpdateTimestamp());
                updateScore(scoreData.getHostTeamScore(), scoreData.getGuestTeamScore(), true);
            }
        }
    }

    /**
     * Applies a status push only when it belongs to matchId and isStatusAdvanced accepts it,
     * comparing absolute times. It then stores the absolute time played, the status and the code,
     * rebuilds the description with getSCString and recomputes canPlayVideo from that text.
     */
    private void onStatusUpdate(PsStatus statusData) {
        if (matchItem != null) {
            long originTimePlayed = matchItem.getTimePlayed();
            if (statusData.getMatchId() == matchId && isStatusAdvanced(matchItem.getMatchStatusCode(), statusData.getStatusCode(), Math.abs(originTimePlayed), Math.abs(statusData.getTimePlayed()))) {
                matchItem.setTimePlayed(Math.abs(statusData.getTimePlayed()));
                matchItem.setMatchStatus(ConstantStatusCode.getMatchStatus(statusData.getStatusCode()));
                matchItem.setMatchStatusCode(statusData.getStatusCode());
                String str = ConstantStatusCode.getSCString(matchItem.getMatchTime(), statusData.getStatus(), statusData.getStatusCode(), (int) statusData.getTimePlayed(), statusData.getTimeInjuryAdd(), 2);
                //改写是否能播放的状态
                canPlayVideo = ConstantStatusCode.isCanPlayVideo(str);
                updateStatusViews(statusData.getStatus(), str);
            }
        }
    }

    /**
     * Reads the PsStatus that BasketballTimeManager cached under this match's key and returns its
     * running time, or 0 when nothing is cached.
     */
    private int getRunningTime() {
        BasketballTimeManager manager = BasketballTimeManager.INSTANCE;
        PsStatus cacheStatus = manager.getCachedStatus(manager.getCacheKey(matchId));
        Integer runTime = 0;
        if (cacheStatus != null) {
            runTime = cacheStatus.getTimeRunning();
        }
        return runTime;
    }

    //=====================直播流使用 end ========================================================

    /**
     * 球队logo
     */
    private ImageView hostLogo;
    private ImageView guestLogo;
    /**
     * 主队信息
     */
    private TextView hostNameText;
    private TextView guestNameText;
    private TextView hostRankText;
    private TextView guestRankText;
    /**
     * 比分界面
     */
    private TextView hostScoreText;
    private TextView guestScoreText;
    public TextView halfScoreText;
    private TextView matchStatusText;

    /**
     * 联赛信息和比赛时间、半场状态按钮
     */
    private TextView leagueText;
    private TextView dateText;
    private TextView statusText;

    private FrameLayout videoButton;
    private FrameLayout animButton;

    private LinearLayout bottomLayout;
    private ConstraintLayout contentLayout;

    private LinearLayout scoreLayout;
    private LinearLayout diffLayout;
    private TextView diffText;
    private TextView totalScoreText;

    @Override
    public int getLayoutId() {
        return R.layout.r11;
    }

    /**
     * 绑定数据
     *
     * @param match
     */
    private void bindMatch(MatchItemBean match) {
        // Redraws the whole header from the given match. It is reached from onMatchLoaded and from
        // the refresh and poll observers, so every view set here is rewritten on each poll result.
        this.matchItem = match;
        // statusText is view ndx, which startCountdown also hides and its handler shows again.
        statusText.setText("-");
        if (matchItem != null) {
            //当其需要显示秒数的时候
            if (matchItem.isMatchUnStarted()) {
                // For an unstarted match, timePlayed is preset before getSCString runs below. The
                // preset is 715 when the league nick matches either name (ignoring case) and 595
                // otherwise.
                if ("NBA".equalsIgnoreCase(matchItem.getLeagueNick()) || "CBA".equalsIgnoreCase(matchItem.getLeagueNick())) {
                    //NBA 是12分钟的 第一节
                    matchItem.setTimePlayed(715);
                } else {
                    //其他是10分钟的 第一节
                    matchItem.setTimePlayed(595);
                }
            }

            focused = matchItem.getFocus();
            updateFocusView(focused);

            // The league text is the nick and group name joined with no separator; an empty nick
            // falls back to string v9.
            if (TextUtils.isEmpty(matchItem.getLeagueNick())) {
                leagueText.setText(getString(R.string.v9));
            } else {
                String league = matchItem.getLeagueNick() + matchItem.getGroupName();
                leagueText.setText(league);
            }
            // timeStr is computed once and reused for canPlayVideo, the stored status description
            // and, at the end, updateStatusViews.
            String timeStr = ConstantStatusCode.getSCString(matchItem.getMatchTime(), matchItem.getMatchStatus(),
                    matchItem.getMatchStatusCode(), (int) matchItem.getTimePlayed(), matchItem.getTimeInjuryAdd(), 2);
            //改写是否能播放的状态
            canPlayVideo = ConstantStatusCode.isCanPlayVideo(timeStr);
            matchItem.setMatchStatusDesc(timeStr);
            // 更新比赛时间
            String s = TimeUtil.formatTime(match.getMatchTime(), "yyyy-MM-dd HH:mm");
            dateText.setText(DefaultV.orDefault(s));
            // 更新球队名称
            setText(hostNameText, matchItem.getHostTeamFullName());
            setText(guestNameText, matchItem.getGuestTeamFullName());

            // 更新排名
            if (!(TextUtils.isEmpty(matchItem.getHostRank()) && TextUtils.isEmpty(matchItem.getGuestRank()))) {
                // Reached when at least one rank is non-empty; when both are empty the rank views
                // keep their previous text.
                guestRankText.setText(Utils.wrapText("", String.valueOf(matchItem.getGuestRank()), ""));
                hostRankText.setText(Utils.wrapText("", String.valueOf(matchItem.getHostRank()), ""));
            }

            // 更新球队Logo
            ImgLoadUtil.loadTeamLogo(this, matchItem.getHostTeamLogo(), hostLogo);
            ImgLoadUtil.loadTeamLogo(this, matchItem.getGuestTeamLogo(), guestLogo);

            // 更新比赛比分
            if (matchItem.getHostTeamScore() > 0 && matchItem.getGuestTeamScore() > 0) {
                // Team scores are used only when both are above 0; otherwise the normal scores are
                // used. Example: host 0, guest 12 takes the normal-score branch.
                updateScore(matchItem.getHostTeamScore(), matchItem.getGuestTeamScore(), true);
            } else {
                updateScore(matchItem.getHostTeamNormalScore(), matchItem.getGuestTeamNormalScore(), true);
            }

            Logan.log(logTag + " 半场 数据 定时刷接口 " + matchItem.getHostHalfScore() + "  " + matchItem.getGuestHalfScore());
            // Half score from the loaded data is always passed with isHasScore true; visibility is
            // then decided by shouldHideHalfScore.
            updateHalfScore(matchItem.getHostHalfScore(), matchItem.getGuestHalfScore(), true);
            // 更新按钮显示
            updateVideoButtons(MatchBasketballConfig.isShowAnim() && matchItem.isHasAnimLive(), MatchBasketballConfig.isShowVideo(matchItem.leagueId) && matchItem.isHasVideoLive());
            Logan.logWithTag("直播地址:", "flv格式:" + match.getLiveFlvUrl() + "===\n  M3u8格式:" + match.getLiveM3u8Url());

            // Runs after the buttons and canPlayVideo above are updated, so the play state
            // reflects this bind.
            refreshPlayState();

            if (matchItem.isMatchUnStarted()) {
                //未开赛，检查时间是否小于一天
                long diff = matchItem.getMatchTime() - (new Date()).getTime();
                // A countdown starts only when the start lies between now and 86400000 ms (24
                // hours) ahead. A match 3 hours out has diff 10800000 and counts down. An
                // unstarted match whose time has already passed (diff ≤ 0) goes to
                // updateStatusViews. startCountdown ignores repeat calls, so each poll can safely
                // reach it.
                if (diff > 0 && diff < 86400000L) {
                    // 大于0 小于24小时 显示倒计时
                    startCountdown(matchItem.getMatchTime());
                } else {
                    updateStatusViews(matchItem.getMatchStatus(), timeStr);
                }
            }
        }
    }

    /**
     * True only for a live or finished match, or a canceled one that has a positive total; false
     * when matchItem is null.
     */
    private boolean canShowScore(boolean isHasScore) {
        return matchItem != null && (matchItem.isMatchLiving() || matchItem.isMatchFinished() ||
                (matchItem.isMatchCanceled() && isHasScore));
    }

    /**
     * Opens the team page with sportId 2. Integer.parseInt throws NumberFormatException if
     * hostTeamId is not a decimal integer.
     */
    private void openHostTeam(View view) {
        if (matchItem != null) {
            ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity")
                    .withInt("sportId", 2)
                    .withInt("teamId", Integer.parseInt(matchItem.hostTeamId))
                    .navigation(mContext);
        }
    }

    /**
     * Same route as openHostTeam, built from guestTeamId.
     */
    private void openGuestTeam(View view) {
        if (matchItem != null) {
            ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity")
                    .withInt("sportId", 2)
                    .withInt("teamId", Integer.parseInt(matchItem.guestTeamId))
                    .navigation(mContext);
        }
    }

    /**
     * 更新半场比分
     *
     * @param hostText
     * @param guestText
     * @param isHasScore
     */
    private void updateHalfScore(Integer hostText, Integer guestText, boolean isHasScore) {
        // Text is host + "-" + guest, e.g. 45 and 50 give "45-50". The view shows only when
        // shouldHideHalfScore returns false; without a score it is GONE.
        if (isHasScore) {
            String halfScoreStr = hostText + "-" + guestText;
            setText(halfScoreText, halfScoreStr);
            halfScoreText.setVisibility(!shouldHideHalfScore() ? View.VISIBLE : View.GONE);
        } else {
            halfScoreText.setVisibility(View.GONE);
        }
    }

    /**
     * 启动倒计时
     *
     * @param countDown
     */
    @Override
    public void startCountdown(long countDown) {
        // Runs once per countdown: the flag set below makes later calls return until it is
        // cleared.
        if (countingDown) {
            return;
        }
        countingDown = true;
        countdownTime = countDown;

        // nql is halfScoreText and ndx is statusText (see initView). Both are hidden along with
        // nd2 while nqw is shown.
        findView(R.id.nd2).setVisibility(View.INVISIBLE);
        findView(R.id.nql).setVisibility(View.INVISIBLE);
        findView(R.id.nqw).setVisibility(View.VISIBLE);
        //半场右侧文字
        if (findView(R.id.ndx) != null) {
            findView(R.id.ndx).setVisibility(View.INVISIBLE);
        }
        // A message with what 1 carries text that is written into nq4. A message with what 2 swaps
        // nqw back out for the half score, nd2 and status views. If nq4 cannot be found, the
        // countdown is stopped and the flag cleared so scores can update again.
        countdownHandler = new LifecycleHandler(this) {

            @Override
            public void handleMessage(Message msg) {
                //倒计时
                if (findView(R.id.nq4) == null) {
                    stopCountdown();
                    countingDown = false;
                    return;
                }
                if (msg.what == 1) {
                    ((TextView) findView(R.id.nq4)).setText(msg.obj.toString());
                } else if (msg.what == 2) {
                    findView(R.id.nqw).setVisibility(View.INVISIBLE);
                    findView(R.id.nql).setVisibility(View.VISIBLE);
                    findView(R.id.nd2).setVisibility(View.VISIBLE);
                    if (findView(R.id.ndx) != null) {
                        findView(R.id.ndx).setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        // countdownPolling is registered with the same PollingTimeHelper that drives the status
        // poll.
        PollingTimeHelper.INSTANCE.register(countdownPolling);
    }

    /**
     * Observers are held in fields as bound method references, so each LiveEventBus subscription
     * receives one fixed instance per activity.
     */
    private Observer<PsStatus> basketballStatusObserver = IssueActivity.this::onStatusChanged;

    private Observer<BasketballScore> basketballScoreObserver = IssueActivity.this::onBasketballScore;

    private Observer<PsScore> psScoreObserver = IssueActivity.this::onPsScore;

    private Observer<PsStatus> pushStatusObserver = IssueActivity.this::onPushStatus;
    private Observer<DispatchMatchBean> dispatchObserver = IssueActivity.this::onDispatchMatch;

    /**
     * Non-null statuses from the per-match BasketballTimeManager topic go to applyStatus; nothing
     * is synced to the player here.
     */
    private void onStatusChanged(PsStatus it) {
        if (it != null) {
            applyStatus(it);
        }
    }

    /**
     * Updates the half score, then pushes the current score and status to the player.
     */
    private void onBasketballScore(BasketballScore it) {
        if (it != null) {
            onBasketballScoreUpdate(it);
            syncScoreToPlayer();
            syncStatusToPlayer();
        }
    }

    /**
     * Applies the score and syncs the player; the score is logged only when it belongs to this
     * match.
     */
    private void onPsScore(PsScore score) {
        if (score != null) {
            onScoreUpdate(score);
            syncScoreToPlayer();
            syncStatusToPlayer();
        }
        if (score != null && matchId == score.matchId) {
            Logan.log(logTag + score);
        }
    }

    /**
     * 推送状态
     */
    private void onPushStatus(PsStatus it) {
        // Time remaining is copied into timePlayed before onStatusUpdate, so isStatusAdvanced
        // compares remaining time. Within one status, old 300 and new 280 counts as progress; new
        // 310 is ignored.
        if (it != null) {
            it.setTimePlayed(it.getTimeRemaining());
            onStatusUpdate(it);

            syncScoreToPlayer();
            syncStatusToPlayer();
            Logan.logEvent(logTag + " 推送数据 " + it.getTimePlayed() + "  " + it.getTimeRunning());
        }
    }

    /**
     * Dispatch events are split into a status and a score by applyDispatch before the player is
     * synced.
     */
    private void onDispatchMatch(DispatchMatchBean it) {
        if (it != null) {
            applyDispatch(it);
            syncScoreToPlayer();
            syncStatusToPlayer();
        }
    }

    /**
     * @param psStatus
     */
    private void applyStatus(PsStatus psStatus) {
        //状态未变且已用时间都为0时不处理
        if (matchItem != null && psStatus.getStatus() == matchItem.getMatchStatus() && psStatus.getTimePlayed() == 0 && matchItem.getTimePlayed() == 0) {
            return;
        }
        // This path has no matchId or isStatusAdvanced check; the early return above is its only
        // filter. It rebuilds the stored description and refreshes the play state, but leaves
        // canPlayVideo unchanged.
        if (matchItem != null) {
            matchItem.setMatchStatus(psStatus.getStatus());
            matchItem.setMatchStatusCode(psStatus.getStatusCode());
            matchItem.setTimePlayed(psStatus.getTimePlayed());
            String timeStr = ConstantStatusCode.getSCString(matchItem.getMatchTime(), matchItem.getMatchStatus(),
                    matchItem.getMatchStatusCode(), (int) matchItem.getTimePlayed(), matchItem.getTimeInjuryAdd(), 2);

            matchItem.setMatchStatusDesc(timeStr);

            Logan.log("xxxxxoooooooxxxxx " + matchItem.getMatchStatus() + "   " + matchItem.getMatchStatusCode() + "      " + matchItem.getTimePlayed() + "   ");
            refreshPlayState();

        }
    }

    /**
     * Only events for matchId whose start time is not in the future pass. Status is applied before
     * score, and both carry the event's update timestamp, so the usual staleness and advance
     * checks apply.
     */
    private void applyDispatch(DispatchMatchBean event) {
        if (event.getMatchId() != matchId) {
            return;
        }
        if (event.getMatchTime() > (new Date()).getTime()) {
            return;
        }
        PsStatus status = new PsStatus(event.getMatchId(), event.getSportId(), event.getMatchStatus(), event.getMatchStatusCode(), event.getMatchStatusDesc(), event.getTimePlayed());
        status.setUpdateTimestamp(event.getUpdateTimestamp());
        onStatusUpdate(status);

        // The PsScore constructor takes the guest score before the host score.
        PsScore score = new PsScore(event.getGuestTeamScore(), event.getHostTeamScore(), event.getMatchId(), event.getSportId(), event.getTimePlayed(), event.getMatchTime());
        score.setUpdateTimestamp(event.getUpdateTimestamp());
        onScoreUpdate(score);
    }

    /**
     * Stops the status poll. pollingCall is nulled so a later call skips the unregister.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pollingCall != null) {
            PollingTimeHelper.INSTANCE.unregister(pollingCall);
            pollingCall = null;
        }
    }

    /**
     * Each title is added together with its fragment, so title index and page index stay aligned.
     * That order fixes the positions getDefaultTabIndex searches.
     */
    @Override
    protected void initTabs() {
        tabTitles.clear();
        tabAdapter = new CommonFragmentLeakStateAdapter(getSupportFragmentManager(), tabTitles);
        if (MatchBasketballConfig.isShowOutsLive()) {
            this.tabTitles.add(AppUtils.getString(R.string.db));
            this.tabAdapter.addFragment(BasketballMatchOutsLiveFragment.newInstance(matchItem));
        }
        if (MatchBasketballConfig.isShowChat()) {
            //===========聊球===========
            this.tabTitles.add("聊球");
            this.tabAdapter.addFragment(MatchLiveChatFragment.newInstance("" + getLiveMatchId(), chatRoomParam));
        }
        if (MatchBasketballConfig.isShowChart()) {
            //===========图表===========
            this.tabTitles.add(StringChartConstant.TAB_CHART);
            this.tabAdapter.addFragment(MatchPtResultFragment.Companion.newInstance(this.matchItem, 2));
        }
        if (MatchBasketballConfig.isShowAnchor()) {
            //===========直播==========
            this.tabTitles.add("直播");
            this.tabAdapter.addFragment(AnchorThisFragment.newInstance(getLiveMatchId(), ""));
        }
        // The tab appears only when the flag is exactly "1"; matchItem must already be loaded
        // because it is dereferenced here.
        if (MatchBasketballConfig.isShowPlayerStat() && "1".equals(matchItem.getHasPlayerStat())) {
            // 球员统计
            this.tabTitles.add(AppUtils.getString(R.string.dn));
            this.tabAdapter.addFragment(BasketballMatchBattleArrayFragment.newInstance(matchItem));
        }
        // 有指数
        if (MatchBasketballConfig.isShowIndex()) {
            this.tabTitles.add(StringChartConstant.TAB_INDEX);
            IndexParams indexParams = new IndexParams();
            indexParams.setMatchId(matchId + "");
            indexParams.setMatchType(2);
            if (matchItem != null) {
                indexParams.setMatchTime(matchItem.matchTime);
            }
            this.tabAdapter.addFragment(IndexFragment.newInstance(indexParams, matchItem));
        }
        if (MatchBasketballConfig.isShowAnalysis()) {
            this.tabTitles.add(AppUtils.getString(R.string.dq));
            this.tabAdapter.addFragment(BasketballAnalysisFragment.newInstance(matchItem));
        }
        // This tab is gated by the football config flag, and it dereferences matchItem for the
        // match time. The fragment comes from ARouter and is cast to BaseFragment.
        if (MatchFootballConfig.isShowMaterial()) {
            //=========有料==========
            this.tabTitles.add("有料");
            MaterialParams materialParams = new MaterialParams();
            materialParams.setMatchId(getLiveMatchId() + "");
            materialParams.setSportType("2");
            materialParams.setMatchTime(matchItem.getMatchTime() + "");
            this.tabAdapter.addFragment((BaseFragment) ARouter.getInstance().build("/MATERIAL/MaterialMatchFragment").withSerializable("params", materialParams).navigation());
        }

    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        animButton.setOnClickListener(this);
        videoButton.setOnClickListener(this);
        hostLogo.setOnClickListener(this::openHostTeam);
        guestLogo.setOnClickListener(this::openGuestTeam);
    }

    /**
     * Detail success stores the match and runs onMatchLoaded, which also sets up the player;
     * failure goes to onMatchLoadFailed. Refresh and poll successes only rebind the header, and
     * their errors are ignored.
     */
    @Override
    protected void initData() {
        super.initData();
        viewModel.getMatchDetail().observe(this, new LiveDataObserver<MatchItemBean>() {
            @Override
            public void onError(int code, String message) {
                onMatchLoadFailed(code, message);
            }

            @Override
            public void onSuccess(MatchItemBean data) {
                matchItem = data;
                onMatchLoaded();
            }
        });
        viewModel.getMatchRefresh().observe(this, new LiveDataObserver<MatchItemBean>() {
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onSuccess(MatchItemBean data) {
                matchItem = data;
                bindMatch(data);
            }
        });
        viewModel.getMatchPoll().observe(this, new LiveDataObserver<MatchItemBean>() {
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onSuccess(MatchItemBean data) {
                matchItem = data;
                // An exception while binding a poll result is printed instead of escaping the
                // observer, so the next poll still rebinds.
                try {
                    bindMatch(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Must run before any bind, because bindMatch and updateScore use these fields without null
     * checks.
     */
    @Override
    protected void initView() {
        super.initView();
        // 初始化视频相关的UI，比如视频播放器、比赛视频选择等弹窗
        initVideoViews();
        scoreLayout = ((LinearLayout) findView(R.id.ndv));
        videoContainer = (FrameLayout) findView(R.id.r2t);
        animContainer = (FrameLayout) findView(R.id.nqi);
        hostScoreText = (TextView) findView(R.id.ndz);
        guestScoreText = (TextView) findView(R.id.nd3);
        // nql and ndx (statusText below) are the ids startCountdown hides and its handler
        // restores.
        halfScoreText = (TextView) findView(R.id.nql);
        matchStatusText = (TextView) findView(R.id.nq6);

        hostLogo = (ImageView) findView(R.id.nij);
        guestLogo = (ImageView) findView(R.id.nik);

        contentLayout = (ConstraintLayout) findView(R.id.ndu);

        hostNameText = (TextView) findView(R.id.fd);
        guestNameText = (TextView) findView(R.id.nqe);
        hostRankText = (TextView) findView(R.id.ndk);
        guestRankText = (TextView) findView(R.id.ndq);

        bottomLayout = (LinearLayout) findView(R.id.nqq);

        animButton = (FrameLayout) findView(R.id.nqv);
        videoButton = (FrameLayout) findView(R.id.nqh);

        statusText = ((TextView) findView(R.id.ndx));

        leagueText = (TextView) findView(R.id.nq9);
        dateText = (TextView) findView(R.id.ndh);

        diffLayout = (LinearLayout) findView(R.id.rfd);
        diffText = (TextView) findView(R.id.ndc);
        totalScoreText = (TextView) findView(R.id.ndm);
    }

    /**
     * The flag and the header and bottom bar change together, so updateVideoButtons sees the
     * current panel state.
     */
    @Override
    protected void showVideoPanel() {
        super.showVideoPanel();
        videoPanelVisible = true;
        contentLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void hideVideoPanel() {
        super.hideVideoPanel();
        videoPanelVisible = false;
        contentLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
    }

    @Override
    protected void requestMatchStatus() {
        viewModel.loadMatchStatus(matchId);
    }

    /**
     * bindMatch and setupPlayerViews share one try, so if binding throws, the player setup is
     * skipped and the error is printed.
     */
    @Override
    protected void onMatchLoaded() {
        super.onMatchLoaded();
        try {
            bindMatch(matchItem);
            setupPlayerViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册LiveBus 监听方法
     */
    @Override
    protected void addLiveEventBusObserve() {
        // Subscribes ImPsParser to sport 2 and this match, then observes the status, score,
        // basketball-score and dispatch topics and the per-match status key, all tied to this
        // lifecycle. The status poll is started last.
        super.addLiveEventBusObserve();
        Logan.log(logTag + " 当前赛事id " + matchId);
        ImPsParser.subscribe(2, matchId);
        LiveEventBus.get("status_basketball_single", PsStatus.class)
                .observe(this, pushStatusObserver);
        LiveEventBus.get("score_basketball_single", PsScore.class)
                .observe(this, psScoreObserver);
        LiveEventBus.get("matchScoreBasketball_single", BasketballScore.class)
                .observe(this, basketballScoreObserver);
        LiveEventBus.get("KEY_DISPATCH_MATCH_PUSH_EVENT", DispatchMatchBean.class)
                .observe(this, dispatchObserver);

        LiveEventBus.get(BasketballTimeManager.INSTANCE.getStatusEventKey(matchId), PsStatus.class)
                .observe(this, basketballStatusObserver);
        PollingTimeHelper.INSTANCE.register(pollingCall);
    }

    @Override
    protected void releaseMatchPage() {
        super.releaseMatchPage();
    }

    /**
     * UI部分
     */
    @Override
    public View getHeaderView() {
        return contentLayout;
    }

    /**
     * 视频的底部状态栏
     */
    @Override
    public View getBottomBar() {
        return bottomLayout;
    }

    /**
     * Looks the layout up with findViewById on every call rather than caching it.
     */
    @Override
    protected RelativeLayout getPlayerLayout() {
        return (RelativeLayout) findViewById(R.id.nqd);
    }

    @Override
    protected MatchWebView getWebView() {
        return animWebView;
    }

    @Override
    protected int getDefaultIcon() {
        return R.mipmap.x;
    }

    @Override
    protected DKVideoView getVideoView() {
        return videoView;
    }

    @Override
    protected boolean isSpecialMode() {
        return false;

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Compares the status text view's current text with two string resources and the literals "完"
     * and "未", and shows toast v6 or v8 on a match. Returns true when no text matches or the view
     * is null.
     */
    protected boolean canOpenVideo() {
        if (matchStatusText != null && AppUtils.getString(R.string.dj).equals(matchStatusText.getText().toString())) {
            showToastMsgShort(getString(R.string.v6));
            return false;
        }
        if (matchStatusText != null && AppUtils.getString(R.string.dk).equals(matchStatusText.getText().toString())) {
            showToastMsgShort(getString(R.string.v8));
            return false;
        }
        if (matchStatusText != null && "完".equals(matchStatusText.getText().toString())) {
            showToastMsgShort(getString(R.string.v6));
            return false;
        }
        if (matchStatusText != null && "未".equals(matchStatusText.getText().toString())) {
            showToastMsgShort(getString(R.string.v8));
            return false;
        }
        return true;
    }

    @Override
    protected void processClick(View v) {
        super.processClick(v);
        // Animation button: if either URL is empty, the other one is played, with the normal URL
        // preferred when present. When both are empty, the oblique URL is passed. Only when both
        // exist does the source dialog open. The button is marked selected in every case that
        // passes canOpenVideo.
        if (v.getId() == R.id.nqv) {//动画
            if (!canOpenVideo()) {
                return;
            }
            if (StringUtils.nullToEmpty(matchItem.getAnimUrl()).equals("") || StringUtils.nullToEmpty(matchItem.getObliqueAnimUrl()).equals("")) {
                playAnim(StringUtils.nullToEmpty(matchItem.getAnimUrl()).equals("") ?
                        matchItem.getObliqueAnimUrl() : matchItem.getAnimUrl(), matchItem.is45AnimUrl());
            } else {
                //45度斜
                showAnimSourceDialog();
            }
            setAnimSelected(true);
        }
        else if (v.getId() == R.id.nqh) {//视频
            if (!canOpenVideo()) {
                return;
            }
            // More than one source opens the chooser. Source 0 plays the external stream. Source 1
            // loads a URL by vid, or shows toast dd when vid is empty. Any other source shows dd.
            // videoSourceType is set before playback starts.
            if (isVideoAvailable(matchItem)) {
                if (matchItem.getVideoSources() > 1) {
                    //打开多选
                    showVideoSourceDialog(false);
                } else {
                    //直接播放
                    int source = matchItem.whichOneVideoSource();
                    if (source == 0) {
                        videoSourceType = 0;
                        playExternalVideo();
                    } else if (source == 1) {
                        videoSourceType = 1;
                        if (!TextUtils.isEmpty(matchItem.getVid())) {
                            viewModel.loadVideoUrl(matchItem.getVid(), matchItem.getM3u8Uri());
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

    /**
     * For a live or finished match, returns what updateScore last wrote to the view, not the
     * bean's field; otherwise defers to the parent.
     */
    @Override
    protected String getHostScore() {
        if (matchItem != null && (matchItem.isMatchLiving() || matchItem.isMatchFinished())) {
            return hostScoreText.getText().toString();
        }

        return super.getHostScore();
    }

    @Override
    protected String getGuestScore() {
        if (matchItem != null && (matchItem.isMatchLiving() || matchItem.isMatchFinished())) {
            return guestScoreText.getText().toString();
        }
        return super.getGuestScore();
    }

    /**
     * A tabName extra that matches a title wins. Otherwise status codes 0 and 40–43 select the dq
     * tab when it exists, and every other case selects 0. Example: code 41 with dq at position 4
     * returns 4.
     */
    @Override
    protected int getDefaultTabIndex() {
        String tabName = getIntent().getStringExtra("tabName");
        if (!TextUtils.isEmpty(tabName) && this.tabTitles.contains(tabName)) {
            return this.tabTitles.indexOf(tabName);
        }
        int index = 0;
        if (matchItem != null) {
            if (matchItem.getMatchStatusCode() == 0 || matchItem.getMatchStatusCode() == 40 || matchItem.getMatchStatusCode() == 41 || matchItem.getMatchStatusCode() == 43 || matchItem.getMatchStatusCode() == 42) {
                index = this.tabTitles.contains(AppUtils.getString(R.string.dq)) ? this.tabTitles.indexOf(AppUtils.getString(R.string.dq)) : 0;
            }
        }


        return index;
    }

    @Override
    public int getSportType() {
        Constants.SportType.Companion companion = Constants.SportType.Companion;
        return 2;
    }

    @Override
    protected String getGuestName() {
        if (matchItem != null) {
            return matchItem.getGuestTeamFullName();
        }
        return super.getGuestName();
    }

    @Override
    protected String getHostName() {
        if (matchItem != null) {

            return matchItem.getHostTeamFullName();
        }
        return super.getHostName();
    }

    /**
     * 更新比赛是否有动画直播和视频直播的按钮
     *
     * @param hasPlayback
     * @param hasLive
     */
    protected void updateVideoButtons(boolean hasPlayback, boolean hasLive) {
        // Only the first call decides whether the panel is open, from whether either button shows;
        // later calls keep the current videoPanelVisible.
        if (firstLoad) {
            firstLoad = false;
            videoPanelVisible = hasPlayback || hasLive;
        }

        setVisibility(animButton, hasPlayback);
        // Statuses above 2 hide the video button. The later views then use that adjusted hasLive:
        // nqo shows only when both buttons show, and the bottom bar only when a button shows and
        // the panel is open.
        if (matchItem != null && matchItem.getMatchStatus() > 2) {
            hasLive = false;
        }
        setVisibility(videoButton, hasLive);
        setVisibility(findView(R.id.nqo), hasPlayback && hasLive);
        //仅当存在动画或者直播时，才显示视频列表布局
        setVisibility(bottomLayout, (hasPlayback || hasLive) && videoPanelVisible);
    }

    /**
     * 篮球比分使用
     *
     * @param it
     */
    protected void onBasketballScoreUpdate(BasketballScore it) {
        // Drops scores for other matches, pushes that arrive with no matchItem, and pushes older
        // than the stored timestamp; an equal timestamp passes. The half score is the sum of
        // period scores, team1 as host and team2 as guest.
        if (it.getMatchId() == matchId) {
            // 已是旧数据
            if (matchItem == null || it.updateTimestamp < matchItem.getUpdateTimestamp()) {
                return;
            }
            MatchScheduleTodayPeriodItemBean period1 = it.getPeriod1();
            MatchScheduleTodayPeriodItemBean period2 = it.getPeriod2();
            int homeScore = 0;
            int gustScore = 0;
            if (period1 != null) {
                homeScore += period1.getTeam1();
                gustScore += period1.getTeam2();
            }
            Logan.log(logTag + " 半场1 数据 推送 " + homeScore + "  " + gustScore + "   \n" + it.toString());
            // Period 2 is added unless isHalfPlayType holds for the current code. Period1 25–20
            // plus period2 22–24 gives "47-44"; with only period 1 counted it is "25-20".
            if (!ConstantStatusCode.isHalfPlayType(matchItem.matchStatusCode)) {
                if (period2 != null) {
                    homeScore += period2.getTeam1();
                    gustScore += period2.getTeam2();
                }
            }
            Logan.log(logTag + " 半场2 数据 推送 " + homeScore + "  " + gustScore + "   \n" + it.toString());
            updateHalfScore(homeScore,
                    gustScore, true);
        }
    }

    /***
     * 判断是否是向前进展
     */
    private boolean isStatusAdvanced(int oldStatus, int newStatus, long oldTime, long newTime) {
        // Status 10 is treated as 0. With equal statuses, a smaller new time counts as progress;
        // otherwise a higher status code does. Example: old 10 at 300, new 0 at 280 gives true.
        if (oldStatus == 10) {
            oldStatus = 0;
        }
        if (newStatus == 10) {
            newStatus = 0;
        }
        //状态相同时比较时间
        if (oldStatus == newStatus) {
            return newTime < oldTime;
        } else {
            return newStatus > oldStatus;
        }
    }
}
