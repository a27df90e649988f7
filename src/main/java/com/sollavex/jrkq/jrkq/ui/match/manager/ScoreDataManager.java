/*
 * Keeps one instance per sport type, each holding the matches its last updateData stored.
 * getMatches filters those by tab and has ScoreDataManagerUtils build the rows. All polling
 * instances share one main-thread timer: startPolling registers an instance and restarts the
 * timer, and each tick makes every registered instance request today's playing matches, which
 * applyLive merges into its list. applyPush changes a match from a pushed score on the main
 * thread.
 */
package com.sollavex.jrkq.jrkq.ui.match.manager;

import android.os.Handler;
import android.os.Looper;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.base.event.TimeToRefreshScoreDataEvent;
import com.sollavex.jrkq.baselib.api.data.NotifyItemChangedEvent;
import com.sollavex.jrkq.baselib.data.match.MatchScheduleListItemBean;
import com.sollavex.jrkq.baselib.data.response.MatchScheduleTodayResponse;
import com.sollavex.jrkq.baselib.utils.TimeUtils;
import com.sollavex.jrkq.common.im.entity.EventBean;
import com.sollavex.jrkq.common.im.entity.EventPhraseBean;
import com.sollavex.jrkq.common.im.entity.PsScore;
import com.sollavex.jrkq.common.im.entity.PsScoreTennis;
import com.sollavex.jrkq.jrkq.component.manager.ScoreAnimationHelper;
import com.sollavex.jrkq.jrkq.ui.t.vm.RefreshType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The day's matches of one sport as its lists last loaded them, and the rows of each list tab:
 * 0 all, 1 playing, 2 not started, 3 finished, 4 followed, 5 hot. While a sport's index page is
 * open (its manager started) its playing matches are polled every 30 s: a match whose score or
 * state changed is updated in place and announced ("key_notifyItemChanged"; a tennis or baseball
 * score also gets its score card, a football goal or corner its event line), and every tick is
 * announced as "KEY_REFRESH_RATE_30S". A pushed score changes its match the same way.
 */
public class ScoreDataManager {
    /**
     * The first tick comes a full period after startPolling, not at once.
     */
    static final long POLL_MILLIS = 30_000;
    /**
     * computeIfAbsent on the concurrent map yields one instance per sport type, even when several
     * threads ask at once.
     */
    private static final Map<Integer, ScoreDataManager> INSTANCES = new ConcurrentHashMap<>();
    /**
     * The tick iterates a snapshot, so a manager stopping or starting mid-tick does not disturb
     * the loop.
     */
    private static final Set<ScoreDataManager> POLLING = new CopyOnWriteArraySet<>();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself only while some manager is registered; the refresh event is still posted on
     * the tick that finds the set empty.
     */
    private static final Runnable TICK = new Runnable() {
        @Override
        public void run() {
            for (ScoreDataManager manager : POLLING) {
                manager.poll();
            }
            LiveEventBus.get("KEY_REFRESH_RATE_30S", TimeToRefreshScoreDataEvent.class).post(new TimeToRefreshScoreDataEvent());
            if (!POLLING.isEmpty()) {
                HANDLER.postDelayed(this, POLL_MILLIS);
            }
        }
    };

    private final int sportType;
    private final List<MatchScheduleListItemBean> matches = new ArrayList<>();
    /**
     * Set by startPolling and cleared by stopPolling; while it is null, applyLive drops results.
     */
    private ScoreAnimationHelper animationHelper;
    private long lastUpdateTime;

    private ScoreDataManager(int sportType) {
        this.sportType = sportType;
    }

    public static ScoreDataManager getInstance(int sportType) {
        return INSTANCES.computeIfAbsent(sportType, ScoreDataManager::new);
    }

    /**
     * Maps the other package's RefreshType by constant name; a name with no counterpart here makes
     * valueOf throw IllegalArgumentException.
     */
    public void parseScheduleData(MatchScheduleTodayResponse response, com.sollavex.jrkq.jrkq.ui.score.vm.RefreshType type) {
        updateData(response, RefreshType.valueOf(type.name()));
    }

    /**
     * Takes a loaded schedule. A timer refresh marks the matches whose score rose while they play,
     * so their rows show the goal.
     */
    public synchronized void updateData(MatchScheduleTodayResponse response, RefreshType type) {
        // The old matches are indexed by id before clearing so each loaded match can be compared
        // with its previous copy; with duplicate ids, the last one wins.
        Map<Integer, MatchScheduleListItemBean> old = new HashMap<>();
        for (MatchScheduleListItemBean match : matches) {
            old.put(match.matchId, match);
        }
        // A null response or list leaves the list empty, and the time is still stamped below.
        matches.clear();
        if (response != null && response.dataList != null) {
            for (MatchScheduleListItemBean match : response.dataList) {
                MatchScheduleListItemBean last = old.get(match.matchId);
                // Kept 1-0, loaded 2-0, status 2 on a TIMER_LOADING refresh gives true; any other
                // refresh type, a new match or a falling score gives false.
                match.isScorePush = type == RefreshType.TIMER_LOADING && last != null && match.status == 2 && scored(last, match);
                matches.add(match);
            }
        }
        lastUpdateTime = System.currentTimeMillis();
    }

    public List<MultiItemEntity> getListData(int tab, boolean timeOrder) {
        return getMatches(tab, timeOrder);
    }

    /**
     * Returns fresh row objects wrapping the kept match objects, so a row sees later in-place
     * changes such as applyPush's.
     */
    public synchronized List<MultiItemEntity> getMatches(int tab, boolean timeOrder) {
        List<MatchScheduleListItemBean> shown = new ArrayList<>();
        for (MatchScheduleListItemBean match : matches) {
            if (ScoreDataManagerUtils.inTab(match, tab)) {
                shown.add(match);
            }
        }
        return ScoreDataManagerUtils.buildRows(shown, timeOrder);
    }

    long getLastUpdateTime() {
        return lastUpdateTime;
    }

    void startPolling(ScoreAnimationHelper helper) {
        animationHelper = helper;
        POLLING.add(this);
        // Removing before posting keeps a single pending tick; each start delays the next tick for
        // every sport by a full period.
        HANDLER.removeCallbacks(TICK);
        HANDLER.postDelayed(TICK, POLL_MILLIS);
    }

    void stopPolling() {
        animationHelper = null;
        POLLING.remove(this);
        // The shared timer keeps running while another sport still polls.
        if (POLLING.isEmpty()) {
            HANDLER.removeCallbacks(TICK);
        }
    }

    /**
     * Always asks for today's playing matches, whatever date the lists loaded; a failed request is
     * ignored and the next tick retries.
     */
    private void poll() {
        Map<String, Object> params = new HashMap<>();
        params.put("status", "going");
        params.put("date", TimeUtils.getCurrentDate());
        ScoreDataManagerUtils.requestSchedule(sportType, params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applyLive, e -> {
                });
    }

    /** Applies the polled playing matches to the kept ones and announces the changes. */
    private void applyLive(MatchScheduleTodayResponse response) {
        if (animationHelper == null) {
            return;
        }
        FootballPushManager push = FootballPushManager.getInstance();
        for (MatchScheduleListItemBean live : response.dataList) {
            if (sportType == 1) {
                // Until one poll has handed its matches to the push manager (needInit is cleared
                // at the end of this method), no goal or corner is announced.
                if (!push.needInit) {
                    announceEvents(push, live);
                }
                push.addTask(live, true);
            }
            // Polled matches absent from the kept list, for instance after another date was
            // loaded, are skipped.
            MatchScheduleListItemBean kept = find(live.matchId);
            if (kept == null) {
                continue;
            }
            // Kept status 1 and polled status 2 count as a change; an unchanged status and score
            // skip the match.
            boolean statusChanged = kept.status != live.status;
            boolean scored = scored(kept, live);
            if (!statusChanged && !scored) {
                continue;
            }
            // The polled object replaces the kept one, so the follow flag is copied over to keep
            // it in tab 4.
            live.focus = kept.focus;
            live.isScorePush = scored;
            // Holders of the old object keep its stale values; the event below carries the new
            // one.
            replace(kept, live);
            LiveEventBus.get("key_notifyItemChanged", NotifyItemChangedEvent.class).post(new NotifyItemChangedEvent(live, statusChanged));
            if (scored && (sportType == 5 || sportType == 3)) {
                PsScore score = new PsScore(live.guestTeamScore, live.hostTeamScore, live.matchId, sportType, live.timePlayed, live.matchTime);
                score.hostTeamName = live.hostTeamName;
                score.guestTeamName = live.guestTeamName;
                // Falls back to the league name when the match has no status label.
                LiveEventBus.get(sportType == 5 ? "KEY_LIVE_DETAIL_ORIENTATION_CHANGED_TENNIS" : "KEY_LIVE_DETAIL_ORIENTATION_CHANGED_BASE", PsScoreTennis.class)
                        .post(new PsScoreTennis(score, live.statusLable == null ? live.leagueName : live.statusLable));
            }
        }
        // Cleared after the first full pass, even when that poll returned no matches.
        if (sportType == 1) {
            push.needInit = false;
        }
    }

    /**
     * A pushed score of one of the sport's matches: the match takes it and its rows are announced
     * (the match as kept, or as pushed where the lists keep none).
     */
    public void applyPush(PsScore score) {
        // Posting to the main thread lets callers on any thread use this; the change lands after
        // the main thread's current work.
        HANDLER.post(() -> {
            MatchScheduleListItemBean match = find(score.matchId);
            // A match not in the list gets a bare object that is never stored, so its score is
            // compared with zeros: a pushed 1-0 counts as a score.
            if (match == null) {
                match = new MatchScheduleListItemBean();
                match.matchId = score.matchId;
                match.sportType = sportType;
            }
            // The kept object is changed in place: kept 1-1 and pushed 2-1 give true, while pushed
            // 1-1 gives false.
            match.isScorePush = score.getHostTeamScore() > match.hostTeamScore || score.getGuestTeamScore() > match.guestTeamScore;
            match.hostTeamScore = score.getHostTeamScore();
            match.guestTeamScore = score.getGuestTeamScore();
            LiveEventBus.get("key_notifyItemChanged", NotifyItemChangedEvent.class).post(new NotifyItemChangedEvent(match, false));
        });
    }

    /** A goal or corner of a football match since the last poll, as the match pages show it ("eventPhrase"). */
    private static void announceEvents(FootballPushManager push, MatchScheduleListItemBean live) {
        PsScore last = push.getPushScore(live.matchId);
        EventBean corners = push.getCornerEvent(live.matchId);
        EventPhraseBean event = new EventPhraseBean();
        event.setMatchId(live.matchId);
        // The goal check comes first, so a goal and a corner seen in the same poll announce only
        // the goal. With a last total of 1 and live 1-1, 2 > 1 gives a goal, credited to the host
        // only if its score passed the last host normal-time score.
        if (last != null && live.hostTeamScore + live.guestTeamScore > last.getTotalScore()) {
            event.setTypeId(9);
            event.setTeam(live.hostTeamScore > last.hostTeamNormalTimeScore ? 1 : 2);
            event.setContent("进球");
            event.setContent2(live.hostTeamScore + "-" + live.guestTeamScore);
        } else if (corners != null && live.penalty != null && live.penalty.hostCorner + live.penalty.guestCorner > corners.totalNum) {
            event.setTypeId(30);
            event.setTeam(live.penalty.hostCorner > corners.homeNum ? 1 : 2);
            event.setContent("角球第" + (live.penalty.hostCorner + live.penalty.guestCorner) + "球");
        } else {
            return;
        }
        LiveEventBus.get("eventPhrase", EventPhraseBean.class).post(event);
    }

    private synchronized MatchScheduleListItemBean find(int matchId) {
        for (MatchScheduleListItemBean match : matches) {
            if (match.matchId == matchId) {
                return match;
            }
        }
        return null;
    }

    /**
     * kept must be in the list, or indexOf returns -1 and set throws.
     */
    private synchronized void replace(MatchScheduleListItemBean kept, MatchScheduleListItemBean live) {
        matches.set(matches.indexOf(kept), live);
    }

    /**
     * Only a rise on either side counts, so a lowered score is not treated as a score.
     */
    private static boolean scored(MatchScheduleListItemBean last, MatchScheduleListItemBean now) {
        return now.hostTeamScore > last.hostTeamScore || now.guestTeamScore > last.guestTeamScore;
    }
}
