/*
 * Binds score list rows into one simple layout for both not-started and started matches. Each row
 * shows the league, the time as hours and minutes, a status text and both sides with their scores.
 * Each row also has a follow button whose clicks go to the adapter's child-click listener. The
 * sport type given at construction picks which listStyle value hides the league line, and it is
 * passed on to the status text.
 */
package com.sollavex.jrkq.jrkq.ui.t.ui.tennis;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sollavex.jrkq.baselib.data.match.ConstantStatusCode;
import com.sollavex.jrkq.baselib.data.match.MatchScheduleListItemBean;
import com.sollavex.jrkq.baselib.utils.TimeUtils;
import com.sollavex.jrkq.common.widget.shinebutton.ShineButton;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.data.MatchScheduleScoreBean;
import com.sollavex.jrkq.jrkq.ui.match.manager.ScoreDataManagerUtils;
import com.sollavex.jrkq.jrkq.ui.t.ui.ScoreListAdapter;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Tennis rows (and those of other sports shown the same way): league, time and state over the two sides and their scores (none before the
 * start). The compact style leaves out the league line: tennis gives its compact mode as style 1
 * (BaseTennisFragment.getDisplayMode), the others their compact style as 2.
 */
public class ScoreTennisballAdapter extends ScoreListAdapter {
    /**
     * One formatter per adapter, reused for every row, in the device's default locale.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private final int sportType;

    public ScoreTennisballAdapter(int index, List<MultiItemEntity> data) {
        // Sport type 5 is the one for which convert treats listStyle 1 as compact.
        this(index, data, 5);
    }

    public ScoreTennisballAdapter(int index, List<MultiItemEntity> data, int sportType) {
        super(index, data);
        this.sportType = sportType;
        // Both item types share a layout; convert tells them apart only to decide whether scores
        // are filled in.
        addItemType(ScoreDataManagerUtils.ITEM_NOT_STARTED, R.layout.item_score_simple);
        addItemType(ScoreDataManagerUtils.ITEM_STARTED, R.layout.item_score_simple);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item, int position) {
        // Every item is expected to be a MatchScheduleScoreBean; any other item throws
        // ClassCastException here.
        MatchScheduleListItemBean match = ((MatchScheduleScoreBean) item).match;
        // Not-started rows get empty score texts rather than being skipped, so a recycled view
        // never keeps another match's score.
        boolean started = item.getItemType() == ScoreDataManagerUtils.ITEM_STARTED;
        // The league line is gone when listStyle equals 1 for sport type 5, or 2 for any other
        // sport. For example, sportType 5 with listStyle 1 hides it, while listStyle 2 shows it.
        holder.setVisibleGone(R.id.score_simple_league, listStyle != (sportType == 5 ? 1 : 2))
                .setText(R.id.score_simple_league, match.leagueName)
                .setText(R.id.score_simple_time, TimeUtils.formatTime(match.matchTime, timeFormat))
                .setText(R.id.score_simple_status, ConstantStatusCode.getSCString(match.matchTime, match.status, match.statusCode, (int) match.timePlayed, match.getTimeInjuryAdd(), sportType))
                .setText(R.id.score_simple_host, match.hostTeamName)
                .setText(R.id.score_simple_guest, match.guestTeamName)
                .setText(R.id.score_simple_host_score, started ? String.valueOf(match.hostTeamScore) : "")
                .setText(R.id.score_simple_guest_score, started ? String.valueOf(match.guestTeamScore) : "")
                .addOnClickListener(R.id.n0u);
        ((ShineButton) holder.getView(R.id.n0u)).setChecked(match.focus == 1);
    }
}
