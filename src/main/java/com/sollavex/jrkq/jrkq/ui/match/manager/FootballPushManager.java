/*
 * Keeps per-match snapshots of live football scores, red cards and corners, keyed by match id, in
 * three caches each created with a capacity of 300. addTask fills the score cache from a schedule
 * list item, and fills the red card and corner caches too when the item carries penalty data. The
 * put methods let pushed values replace those snapshots, and the getters read them back. The
 * single instance comes from getInstance, and its constructor sets the public needInit flag each
 * time the app returns to the foreground.
 */
package com.sollavex.jrkq.jrkq.ui.match.manager;

import android.util.Log;

import com.github.skin.support.annotation.Nullable;
import com.sollavex.jrkq.baselib.data.match.MatchScheduleListItemBean;
import com.sollavex.jrkq.common.im.entity.EventBean;
import com.sollavex.jrkq.common.im.entity.PsScore;
import com.sollavex.jrkq.common.manager.FrontBackManager;

public class FootballPushManager {
    /**
     * Starts true and is set true again on each return to the foreground.
     */
    public boolean needInit = true;
    private FIFOCache<Integer, PsScore> scoreCache = new FIFOCache<>(300);//推送的比分数据
    private FIFOCache<Integer, EventBean> redCardCache = new FIFOCache<>(300);//推送的红牌数据
    private FIFOCache<Integer, EventBean> cornerCache = new FIFOCache<>(300);//推送的角球数据

    /**
     * Only live, playing matches are cached; a non-live call or a match not in play returns
     * without touching any cache.
     */
    public void addTask(MatchScheduleListItemBean m, boolean isLive) {
        if (!isLive) return;
        if (!m.isPlaying()) return;
        try {
            //存入推送比分缓存
            PsScore psScore = new PsScore();
            psScore.matchId = m.matchId;
            psScore.setHostTeamNormalTimeScore(m.hostTeamScore);
            psScore.setGuestTeamNormalTimeScore(m.guestTeamScore);
            psScore.hostTeamName = m.hostTeamName;
            psScore.enHostTeamName = m.enHostTeamName;
            psScore.guestTeamName = m.guestTeamName;
            psScore.enGuestTeamName = m.enGuestTeamName;
            psScore.matchTime = m.matchTime;
            psScore.tcHostTeamName = m.getTcHostTeamName();
            psScore.tcGuestTeamName = m.getTcGuestTeamName();
            psScore.sportId = m.sportType;

            // The total is read back from the two scores just set, e.g. host 2 and guest 1 store a
            // total of 3.
            psScore.setTotalScore(psScore.hostTeamNormalTimeScore + psScore.guestTeamNormalTimeScore);
            scoreCache.put(psScore.matchId, psScore);

            // Without penalty data only the score is refreshed; any red card or corner entry
            // already cached for this match stays as it was.
            if (m.penalty != null) {//同时缓存红牌与角球数据
                EventBean redCard = new EventBean();
                redCard.matchId = m.matchId;
                redCard.homeNum = m.penalty.hostRed;
                redCard.awayNum = m.penalty.guestRed;
                redCard.homeTeamName = m.hostTeamName;
                redCard.enHomeTeamName = m.enHostTeamName;
                redCard.awayTeamName = m.guestTeamName;
                redCard.enAwayTeamName = m.enGuestTeamName;
                redCard.matchTime = m.matchTime;
                redCard.tcHostTeamName = m.getTcHostTeamName();
                redCard.tcAwayTeamName = m.getTcGuestTeamName();

                redCard.totalNum = redCard.homeNum + redCard.awayNum;
                redCardCache.put(redCard.matchId, redCard);

                EventBean corner = new EventBean();
                corner.matchId = m.matchId;
                // e.g. 5 host and 3 guest corners give a total of 8; the red card entry above sums
                // hostRed and guestRed the same way.
                corner.totalNum = m.penalty.hostCorner + m.penalty.guestCorner;//总角球数
                corner.homeNum = m.penalty.hostCorner;
                corner.awayNum = m.penalty.guestCorner;
                corner.homeTeamName = m.hostTeamName;
                corner.enHomeTeamName = m.enHostTeamName;
                corner.awayTeamName = m.guestTeamName;
                corner.enAwayTeamName = m.enGuestTeamName;
                corner.matchTime = m.matchTime;
                corner.tcHostTeamName = m.getTcHostTeamName();
                corner.tcAwayTeamName = m.getTcGuestTeamName();
                cornerCache.put(corner.matchId, corner);
            }
        } catch (Exception e) {
            // Exceptions are logged and not rethrown, so the score may already be cached when a
            // later step fails.
            Log.e("test_push", "addTask: ", e);
        }
    }

    /**
     * Marked nullable because a match that was never cached, or was removed, has no entry.
     */
    @Nullable
    public EventBean getCornerEvent(int matchId) {
        return cornerCache.get(matchId);
    }

    @Nullable
    public PsScore getPushScore(int matchId) {
        return scoreCache.get(matchId);
    }


    /**
     * A pushed corner event replaces whatever addTask stored for event.matchId.
     */
    public void putCornerEvent(EventBean event) {
        cornerCache.put(event.matchId, event);
    }

    public void putPushScore(PsScore psScore) {
        try {
            scoreCache.put(psScore.matchId, psScore);
        } catch (Exception e) {
            Log.e("test_push", "putPushScore: ", e);
        }
    }

    /**
     * Clears the score, red card and corner entries together; removeCornerEvent below clears only
     * the corner entry.
     */
    public void removeMatch(int matchId) {
        try {
            scoreCache.remove(matchId);
            redCardCache.remove(matchId);
            cornerCache.remove(matchId);
        } catch (Exception e) {
            Log.e("test_push", "remove: ", e);
        }
    }

    public void removeCornerEvent(int matchId) {
        try {
            cornerCache.remove(matchId);
        } catch (Exception e) {
            Log.e("test_push", "remove: ", e);
        }
    }

    /**
     * Private, so only the holder below creates an instance; the foreground listener is registered
     * once, at that creation.
     */
    private FootballPushManager() {
        FrontBackManager.getInstance().registerListener(new FrontBackManager.OnFrontBackListener() {
            @Override
            public void onFront() {
                Log.i("test_push", "app切回前台，重新初始化推送数据");
                needInit = true;
            }

            @Override
            public void onBack() {

            }
        });
    }

    /**
     * JVM class initialization builds INSTANCE lazily on the first getInstance call and guards it
     * against concurrent first calls.
     */
    private static final class Holder {
        static final FootballPushManager INSTANCE = new FootballPushManager();
    }

    public static FootballPushManager getInstance() {
        return Holder.INSTANCE;
    }

}
