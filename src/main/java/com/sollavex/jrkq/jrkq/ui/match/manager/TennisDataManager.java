/*
 * A process-wide singleton that passes every call on to the ScoreDataManager for sport 5, so the
 * tennis in-play list and its polling share one store. start() hands over whichever
 * ScoreAnimationHelper is set at that moment, so set the helper first if it should be used. stop()
 * ends the polling, and updateData feeds new schedule answers into the store.
 */
package com.sollavex.jrkq.jrkq.ui.match.manager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sollavex.jrkq.baselib.data.response.MatchScheduleTodayResponse;
import com.sollavex.jrkq.jrkq.component.manager.ScoreAnimationHelper;
import com.sollavex.jrkq.jrkq.ui.t.vm.RefreshType;

import java.util.List;

/** Tennis's playing matches: the in-play list and, while the tennis index is open, their live updates. */
public class TennisDataManager {
    private static final TennisDataManager INSTANCE = new TennisDataManager();
    private final ScoreDataManager data = ScoreDataManager.getInstance(5);
    private ScoreAnimationHelper animationHelper;

    public static TennisDataManager getInstance() {
        return INSTANCE;
    }

    public void setScoreAnimationHelper(ScoreAnimationHelper helper) {
        animationHelper = helper;
    }

    public void start() {
        data.startPolling(animationHelper);
    }

    public void stop() {
        data.stopPolling();
    }

    public void updateData(MatchScheduleTodayResponse response, RefreshType type) {
        data.updateData(response, type);
    }

    public List<MultiItemEntity> getMatches() {
        return data.getMatches(1, true);
    }
}
