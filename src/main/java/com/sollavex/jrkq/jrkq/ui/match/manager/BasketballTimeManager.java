package com.sollavex.jrkq.jrkq.ui.match.manager;

import androidx.collection.ArrayMap;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.common.im.entity.PsStatus;

import java.util.Map;

/**
 * The basketball game clocks: keeps the last state push ("status_basketball_single") of each
 * match and hands it on to that match's own event key.
 */
public class BasketballTimeManager {
    public static final BasketballTimeManager INSTANCE = new BasketballTimeManager();

    private final Map<String, PsStatus> statuses = new ArrayMap<>();

    private BasketballTimeManager() {
        LiveEventBus.get("status_basketball_single", PsStatus.class).observeForever(status -> {
            if (status != null) {
                statuses.put(getCacheKey(status.getMatchId()), status);
                LiveEventBus.get(getStatusEventKey(status.getMatchId()), PsStatus.class).post(status);
            }
        });
    }

    public String getCacheKey(int matchId) {
        return "basketball_time_" + matchId;
    }

    public PsStatus getCachedStatus(String key) {
        return statuses.get(key);
    }

    public String getStatusEventKey(int matchId) {
        return "basketball_time_status_" + matchId;
    }
}
