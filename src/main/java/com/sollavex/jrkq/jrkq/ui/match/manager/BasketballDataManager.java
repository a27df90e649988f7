/*
 * A single app-wide front for sport type 2's ScoreDataManager. It hands loaded schedules to it,
 * reads back rows and the load time, and starts or stops its polling.
 */
package com.sollavex.jrkq.jrkq.ui.match.manager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sollavex.jrkq.baselib.data.response.MatchScheduleTodayResponse;
import com.sollavex.jrkq.jrkq.component.manager.ScoreAnimationHelper;
import com.sollavex.jrkq.jrkq.ui.t.vm.RefreshType;

import java.util.List;

/** Basketball's playing matches: the in-play list and, while a basketball index is open, their live updates. */
public class BasketballDataManager {
    private static final BasketballDataManager INSTANCE = new BasketballDataManager();
    private final ScoreDataManager data = ScoreDataManager.getInstance(2);
    private ScoreAnimationHelper animationHelper;

    public static BasketballDataManager getInstance() {
        return INSTANCE;
    }

    public void setScoreAnimationHelper(ScoreAnimationHelper helper) {
        animationHelper = helper;
    }

    /**
     * Uses the helper last set by setScoreAnimationHelper; while it is null, polled results are
     * dropped.
     */
    public void start() {
        data.startPolling(animationHelper);
    }

    public void stop() {
        data.stopPolling();
    }

    public void handleResponse(MatchScheduleTodayResponse response, RefreshType type) {
        data.updateData(response, type);
    }

    /**
     * List tab 1 (status 2 matches) in kick-off order only, not grouped.
     */
    public List<MultiItemEntity> getScoreList() {
        return data.getMatches(1, true);
    }

    public long getLastUpdateTime() {
        return data.getLastUpdateTime();
    }
}
