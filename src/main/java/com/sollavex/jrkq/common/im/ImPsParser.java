package com.sollavex.jrkq.common.im;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.common.im.entity.PsScore;

/**
 * Parses the score pushes of the match rooms. Pushes of sports that neither the score list
 * ({@link #setSportType}) nor a match page ({@link #subscribe}) shows are dropped; a basketball
 * score of the subscribed match goes to "score_basketball_single" as a {@link PsScore}.
 */
public class ImPsParser {
    private static final String TOPIC_SCORE = "score";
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
        if (!TOPIC_SCORE.equals(topic) || TextUtils.isEmpty(content)) {
            return;
        }
        PsScore score;
        try {
            score = GSON.fromJson(content, PsScore.class);
        } catch (Exception e) {
            Log.w("ImPsParser", "bad score push from " + sessionId + ": " + content, e);
            return;
        }
        if (score == null || score.sportId != listSportType && score.sportId != subscribedSportType) {
            return;
        }
        if (score.sportId == SPORT_BASKETBALL && score.sportId == subscribedSportType
                && score.matchId == subscribedMatchId) {
            LiveEventBus.get("score_basketball_single", PsScore.class).post(score);
        }
    }
}
