package com.sollavex.jrkq.jrkq.ui.match.manager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sollavex.jrkq.baselib.data.response.MatchScheduleTodayResponse;
import com.sollavex.jrkq.jrkq.component.manager.ScoreAnimationHelper;
import com.sollavex.jrkq.jrkq.ui.t.vm.RefreshType;

import java.util.List;

/** Football's day of matches and the rows of its lists (list type 0 all, 5 hot). */
public class FootballDataManager {
    private static final FootballDataManager INSTANCE = new FootballDataManager();
    private final ScoreDataManager data = ScoreDataManager.getInstance(1);

    public static FootballDataManager getInstance() {
        return INSTANCE;
    }

    /** While the football index is open its playing matches are followed live. */
    public void start(ScoreAnimationHelper helper) {
        data.startPolling(helper);
    }

    public void stop() {
        data.stopPolling();
    }

    public void parseSchedule(MatchScheduleTodayResponse response, RefreshType type) {
        data.updateData(response, type);
    }

    /** In all-match mode the rows go by kick-off only, otherwise playing matches come first. */
    public List<MultiItemEntity> getMatchList(int listType, boolean allMatchMode) {
        return data.getMatches(listType, allMatchMode);
    }
}
