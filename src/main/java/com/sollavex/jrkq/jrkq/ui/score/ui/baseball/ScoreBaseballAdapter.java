package com.sollavex.jrkq.jrkq.ui.score.ui.baseball;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sollavex.jrkq.jrkq.ui.t.ui.tennis.ScoreTennisballAdapter;

import java.util.List;

/** Baseball rows: as the tennis rows, with baseball's states. */
public class ScoreBaseballAdapter extends ScoreTennisballAdapter {
    public ScoreBaseballAdapter(int index, List<MultiItemEntity> data) {
        super(index, data, 3);
    }
}
