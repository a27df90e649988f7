/*
 * Prompts the user about followed matches that are about to start. loadAttentionMatches clears the
 * pending list and sends two attention requests that share one callback. Once both have replied,
 * successfully or not, the merged list is sorted by start time. showPendingMatches then takes
 * matches starting within six minutes that were not prompted before and shows them in a popup on
 * the current activity. Refresh events and checkMatchTime decide when to reload, using a
 * five-minute interval plus thirty seconds, and a login clears the prompted set and reloads.
 */
package com.sollavex.jrkq.jrkq.ui.match.manager;

import android.app.Activity;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.base.event.TimeToRefreshScoreDataEvent;
import com.sollavex.jrkq.baselib.data.UserInfo;
import com.sollavex.jrkq.baselib.data.match.MatchScheduleListItemBean;
import com.sollavex.jrkq.common.baseapp.AppContext;
import com.sollavex.jrkq.common.baseapp.AppManager;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.common.utils.TimeUtil;
import com.sollavex.jrkq.common.widget.dialog.MatchPromptDialog;
import com.sollavex.jrkq.common.widget.xpopup.XPopup;
import com.sollavex.jrkq.common.widget.xpopup.core.BasePopupView;
import com.sollavex.jrkq.common.widget.xpopup.util.XPopupUtils;
import com.sollavex.jrkq.jrkq.data.FollowedHttpApi;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：关注比赛开赛提示
 */
public class MatchPromptManager {
    private static MatchPromptManager instance;
    private FollowedHttpApi httpApi;
    /**
     * Matches from the latest load not yet prompted, sorted by matchTime ascending once both
     * replies are in.
     */
    private List<MatchScheduleListItemBean> pendingMatches;
    /**
     * Match ids already prompted, used as a set with empty values; it survives reloads, so a match
     * is prompted at most once until the next login.
     */
    private HashMap notifiedMatches;
    /**
     * Counts replies to the current pair of requests; each load resets it to 0.
     */
    private int callbackCount;
    private int refreshIntervalMs;
    /**
     * Set by checkMatchTime to ask the next refresh event for a load; cleared by every reply.
     */
    private boolean refreshPending;
    private MatchPromptDialog dialog;
    private BasePopupView popupView;
    private SoftReference<Activity> activityRef;
    /**
     * True when the prompt targets the same activity as last time, so the existing popup is reused
     * instead of rebuilt.
     */
    private boolean sameActivity;
    private ApiCallback<List<MatchScheduleListItemBean>> matchCallback;

    /**
     * Does nothing in the background or when logged out; otherwise it resets the reply count and
     * pending list before sending requests with first argument 1 and 2, so the two replies refill
     * the list from empty.
     */
    private void loadAttentionMatches(boolean isRefresh) {
        if (AppContext.isInBackground() || !LoginManager.isLoggedIn()) return;
        callbackCount = 0;
        pendingMatches.clear();
        if (LoginManager.isLoggedIn()) {
            httpApi.matchAttention(1, 1, isRefresh, matchCallback);
            httpApi.matchAttention(2, 1, isRefresh, matchCallback);
        }
    }

    private MatchPromptManager() {
        httpApi = new FollowedHttpApi();
        pendingMatches = new ArrayList<>();
        notifiedMatches = new HashMap();
        callbackCount = 0;
        refreshIntervalMs = 300000;
        refreshPending = false;
        sameActivity = false;
        matchCallback = new ApiCallback<List<MatchScheduleListItemBean>>() {
            @Override
            public void onSuccess(List<MatchScheduleListItemBean> data) {
                // Every reply counts; sort and display run once the second reply arrives, whether
                // or not that reply brings data.
                callbackCount++;
                refreshPending = false;
                if (data != null && data.size() > 0) {
                    pendingMatches.addAll(data);
                }
                if (callbackCount == 2) {
                    // Sorting only after both replies puts the earliest match at index 0, which
                    // showPendingMatches and onRefreshEvent rely on.
                    Collections.sort(pendingMatches, (o1, o2) -> Long.compare(o1.matchTime, o2.matchTime));
                    showPendingMatches();
                }
            }

            @Override
            public void onFailed(int state, String msg) {
                callbackCount++;
                refreshPending = false;
                if (callbackCount == 2) {
                    Collections.sort(pendingMatches, (o1, o2) -> Long.compare(o1.matchTime, o2.matchTime));
                    showPendingMatches();
                }
            }
        };
        LiveEventBus.get("KEY_REFRESH_RATE_30S", TimeToRefreshScoreDataEvent.class).observeForever(this::onRefreshEvent);
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observeForever(this::onUserLogin);
    }

    public static MatchPromptManager getInstance() {
        if (instance == null) {
            synchronized (MatchPromptManager.class) {
                if (instance == null) {
                    instance = new MatchPromptManager();
                    // The first getInstance call also starts a load, so prompts can appear without
                    // further calls.
                    instance.loadAttentionMatches(false);
                }
            }
        }
        return instance;
    }

    /**
     * A load requested by checkMatchTime comes first; otherwise reload with isRefresh true when
     * the earliest pending match starts within 330000 ms, e.g. a match 5 minutes away triggers it
     * and one 10 minutes away does not.
     */
    private void onRefreshEvent(TimeToRefreshScoreDataEvent event) {
        if (refreshPending) {//控制刷新关注列表频率
            loadAttentionMatches(false);
        } else if (pendingMatches.size() > 0) {//判断第一场比赛距离开赛时间
            if (pendingMatches.get(0).getMatchTime() - System.currentTimeMillis() < refreshIntervalMs + 30000) {
                loadAttentionMatches(true);
            }
        }
    }

    private void onUserLogin(UserInfo user) {
        notifiedMatches.clear();
        loadAttentionMatches(false);
    }

    /**
     * Only a start time on today's date counts; e.g. 10 minutes away exceeds 330000 ms, so the
     * load waits for the next refresh event, 5.2 minutes away lies between 300000 and 330000 ms,
     * so it loads now, and under 5 minutes nothing is done.
     */
    public void checkMatchTime(int id, long timeSrc) {
        String today = TimeUtil.formatNow(TimeUtil.DATE_PATTERN);
        long currentTime = System.currentTimeMillis();
        String other = TimeUtil.formatTime(timeSrc, TimeUtil.DATE_PATTERN);
        if (today.equals(other)) {//同一天，查看距离比赛开始的时间
            long nextRefresh = refreshIntervalMs;
            long nextRequest = nextRefresh + 30000;
            if (timeSrc - currentTime > nextRequest) {//稍后在刷新事件中再请求
                refreshPending = true;
            } else if (timeSrc - currentTime > nextRefresh) {//直接请求
                loadAttentionMatches(false);
            }
        }
    }

    public void showPendingMatches() {
        long currentTime = System.currentTimeMillis();
        List<MatchScheduleListItemBean> noticeBeans = new ArrayList<>();

        // Because the list is sorted, if the earliest match is not within 360000 ms (six minutes)
        // none are, so the scan is skipped.
        if (pendingMatches.size() > 0 && pendingMatches.get(0).matchTime - currentTime < 360000) {
            // Walking backwards lets remove(i) drop items without shifting those still to visit;
            // noticeBeans therefore lists the latest match first.
            for (int i = pendingMatches.size() - 1; i >= 0; --i) {
                if (pendingMatches.get(i).matchTime - currentTime < 360000 && !notifiedMatches.containsKey(pendingMatches.get(i).matchId)) {
                    notifiedMatches.put(pendingMatches.get(i).matchId, "");
                    noticeBeans.add(pendingMatches.remove(i));
                }
            }
        }

        //有需要提示的比赛且已登录
        if (noticeBeans.size() > 0 && !AppContext.isInBackground() && LoginManager.isLoggedIn()) {
            Activity currentActivity = AppManager.getInstance().getCurrentActivity();
            if (activityRef == null) {//首次记录当前Activity
                activityRef = new SoftReference<>(currentActivity);
                sameActivity = false;
            } else {
                if (activityRef.get() != currentActivity) {//Activity已变化，关闭旧弹窗
                    if (popupView != null && popupView.isShow()) {
                        popupView.dismiss();
                    }
                    activityRef = new SoftReference<>(currentActivity);
                    sameActivity = false;
                } else {
                    sameActivity = true;
                }
            }
            // A popup and dialog are built only for a new activity; for the same activity the old
            // ones are reused and only their data changes.
            if (currentActivity != null && !sameActivity) {
                dialog = new MatchPromptDialog(currentActivity);
                popupView = new XPopup.Builder(currentActivity)
                        .dismissOnTouchOutside(false)
                        .maxWidth(XPopupUtils.getPopupMaxWidth(currentActivity))
                        .dismissOnBackPressed(false)
                        .asCustom(dialog);
            }
            //更新数据
            if (popupView == null) return;
            if (!popupView.isShow()) popupView.show();
            popupView.post(new Runnable() {
                @Override
                public void run() {
                    dialog.setViewDatas(noticeBeans);
                }
            });
        }
    }

}
