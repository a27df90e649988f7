package com.sollavex.jrkq.common.im;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.baselib.data.match.MatchEventBean;
import com.sollavex.jrkq.common.im.entity.BasketballScore;
import com.sollavex.jrkq.common.im.entity.EventBean;
import com.sollavex.jrkq.common.im.entity.PsScore;
import com.sollavex.jrkq.common.im.entity.PsStatus;
import com.sollavex.jrkq.common.im.entity.TennisballScore;
import com.sollavex.jrkq.jrkq.data.DispatchMatchBean;
import com.sollavex.jrkq.jrkq.ui.match.manager.FootballPushManager;
import com.sollavex.jrkq.jrkq.ui.match.manager.MatchEventDataManager;
import com.sollavex.jrkq.jrkq.ui.match.manager.ScoreDataManager;

/**
 * Parses the pushes of the match rooms. Each names its match and sport ("matchId", "sportId");
 * its topic tells what it carries: "score", "status", "periods" (a basketball match's period
 * points), "dispatch" (state and score at once), "corner" and "event". Pushes of sports that
 * neither the score list ({@link #setSportType}) nor a match page ({@link #subscribe}) shows are
 * dropped. Those of the list's sport go to the pushed-data caches, a score also to the list's
 * rows; those of the subscribed match to the bus keys its page observes.
 */
public class ImPsParser {
    private static final String TOPIC_SCORE = "score";
    private static final String TOPIC_STATUS = "status";
    private static final String TOPIC_PERIODS = "periods";
    private static final String TOPIC_DISPATCH = "dispatch";
    private static final String TOPIC_CORNER = "corner";
    private static final String TOPIC_EVENT = "event";
    private static final int SPORT_BASKETBALL = 2;
    private static final Gson GSON = new Gson();

    private static volatile int listSportType = 1;
    private static volatile int subscribedSportType;
    private static volatile int subscribedMatchId;

    public static void setSportType(int sportType) {
        listSportType = sportType;
    }

    /** Follows the pushes of one match for its page. */
    public static void subscribe(int sportType, int matchId) {
        subscribedSportType = sportType;
        subscribedMatchId = matchId;
    }

    public static void parse(String sessionId, String topic, String content) {
        if (TextUtils.isEmpty(topic) || TextUtils.isEmpty(content)) {
            return;
        }
        try {
            PsScore push = GSON.fromJson(content, PsScore.class);
            if (push == null) {
                return;
            }
            if (push.sportId == listSportType) {
                toList(topic, push, content);
            }
            if (push.sportId == subscribedSportType && push.matchId == subscribedMatchId) {
                toPage(topic, push, content);
            }
        } catch (Exception e) {
            Log.w("ImPsParser", "bad " + topic + " push from " + sessionId + ": " + content, e);
        }
    }

    private static void toList(String topic, PsScore push, String content) {
        if (TOPIC_SCORE.equals(topic)) {
            FootballPushManager.getInstance().putPushScore(push);
            ScoreDataManager.getInstance(push.sportId).applyPush(push);
        } else if (TOPIC_CORNER.equals(topic)) {
            FootballPushManager.getInstance().putCornerEvent(GSON.fromJson(content, EventBean.class));
        } else if (TOPIC_EVENT.equals(topic)) {
            MatchEventDataManager.getInstance().putEvent(GSON.fromJson(content, MatchEventBean.class));
        }
    }

    /** The match pages: basketball's ("..._basketball_single") and tennis's ("..._tennisball_single"). */
    private static void toPage(String topic, PsScore push, String content) {
        String sport = push.sportId == SPORT_BASKETBALL ? "basketball" : "tennisball";
        if (TOPIC_SCORE.equals(topic)) {
            LiveEventBus.get("score_" + sport + "_single").post(push.sportId == SPORT_BASKETBALL ? push : GSON.fromJson(content, TennisballScore.class));
        } else if (TOPIC_STATUS.equals(topic)) {
            LiveEventBus.get("status_" + sport + "_single").post(GSON.fromJson(content, PsStatus.class));
        } else if (TOPIC_PERIODS.equals(topic)) {
            LiveEventBus.get("matchScoreBasketball_single").post(GSON.fromJson(content, BasketballScore.class));
        } else if (TOPIC_DISPATCH.equals(topic)) {
            LiveEventBus.get("KEY_DISPATCH_MATCH_PUSH_EVENT").post(GSON.fromJson(content, DispatchMatchBean.class));
        }
    }
}
