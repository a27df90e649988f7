/*
 * Swaps one adapter row for a new score bean that reflects the match's new status, then reorders
 * the whole list by each bean's data type and redraws it. The helper keeps only the adapter and
 * edits the adapter's own data list in place.
 */
package com.sollavex.jrkq.jrkq.ui.t.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sollavex.jrkq.jrkq.data.MatchScheduleScoreBean;
import com.sollavex.jrkq.jrkq.ui.match.manager.ScoreDataManagerUtils;

import java.util.Comparator;
import java.util.List;

/**
 * Moves a row whose match changed state (started, finished) into its group of the list and gives
 * it the row layout of its new state.
 */
public class MatchStateUpdateHelper {
    private final BaseQuickAdapter<MultiItemEntity, ?> adapter;

    public MatchStateUpdateHelper(BaseQuickAdapter<MultiItemEntity, ?> adapter) {
        this.adapter = adapter;
    }

    public void updateStatus(int position, int status) {
        List<MultiItemEntity> rows = adapter.getData();
        // Rows that aren't score beans are left alone, but position must still be inside the list
        // or get throws.
        if (!(rows.get(position) instanceof MatchScheduleScoreBean)) {
            return;
        }
        MatchScheduleScoreBean row = (MatchScheduleScoreBean) rows.get(position);
        // The status is written on the shared match first, so the new bean is built from the
        // updated match.
        row.match.status = status;
        // Status 2 or 3 picks the started layout and any other status picks the not-started one;
        // for example, status 3 gives ITEM_STARTED.
        rows.set(position, new MatchScheduleScoreBean(row.match, ScoreDataManagerUtils.group(row.match),
                status == 2 || status == 3 ? ScoreDataManagerUtils.ITEM_STARTED : ScoreDataManagerUtils.ITEM_NOT_STARTED));
        // List.sort is stable, so rows with equal data type keep their order, and rows that aren't
        // beans sort as type 0; a full refresh follows because positions may have moved.
        rows.sort(Comparator.comparingInt(r -> r instanceof MatchScheduleScoreBean ? ((MatchScheduleScoreBean) r).dataType : 0));
        adapter.notifyDataSetChanged();
    }

    /**
     * Same as updateStatus.
     */
    public void updateState(int position, int status) {
        updateStatus(position, status);
    }
}
