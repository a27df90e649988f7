/*
 * Binds the compact hot-list basketball row on layout r69, using the inherited bind for the header
 * and team info. bindContent takes the larger of the period and match scores for each side and
 * updates the score texts, with push flashes, and the VS/dash state. It then passes the host and
 * away status lists to two BasketMatchStatusView nodes.
 */
package com.sollavex.jrkq.jrkq.ui.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.baselib.data.match.MatchScheduleListItemBean;
import com.sollavex.jrkq.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.sollavex.jrkq.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;
import com.sollavex.jrkq.baselib.utils.StringParser;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.ui.t.ui.MatchAdapterHelper;
import com.sollavex.jrkq.jrkq.ui.t.ui.basketball.BasketBallOdsManager;
import com.sollavex.jrkq.widget.BasketMatchStatusView;

public class ScoreBasketHotItemView extends ScoreBasketHostStartView {
    public ScoreBasketHotItemView(Context context) {
        super(context);
    }

    public ScoreBasketHotItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScoreBasketHotItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the larger of the current period score and the match-level score for one side. For
     * example, 30 and 32 give 32; a null item gives 0.
     */
    private int getTeamScore(boolean home, MatchScheduleListItemBean item) {
        int result = 0;
        if (item != null) {
            MatchScheduleTodayPeriodBean period = item.getPeriod();
            if (period != null && period.getCurrent() != null) {
                MatchScheduleTodayPeriodItemScoreBean score = period.getCurrent();
                result = home ? score.getTeam1() : score.getTeam2();
            }
            int real = home ? item.hostTeamScore : item.guestTeamScore;
            return result < real ? real : result;
        }
        return result;
    }

    /**
     * null or -1 become "0"; callers pass autoboxed ints, so in practice only -1 is mapped.
     */
    private String formatScore(Integer val) {
        return val == null || val == -1 ? "0" : String.valueOf(val);
    }

    private void updateScoreViews(MatchScheduleListItemBean item, BaseViewHolder holder, int homeScore, int guestScore) {
        TextView tvS1 = findViewById(R.id.oai);
        TextView tvS2 = findViewById(R.id.oaq);
        TextView tvStatus = findViewById(R.id.oaa);
        // Statuses 1 and 4 show VS and hide both scores. They are hidden as INVISIBLE, so layout
        // width is kept, and their text is still written below. Every other status shows a
        // selected dash with the scores.
        boolean showStatus = item.status == 1 || item.status == 4;
        if (showStatus) {
            tvStatus.setText("VS");
            tvStatus.setSelected(false);
            tvS1.setVisibility(View.INVISIBLE);
            tvS2.setVisibility(View.INVISIBLE);
        } else {
            tvStatus.setText("-");
            tvStatus.setSelected(true);
            tvS1.setVisibility(View.VISIBLE);
            tvS2.setVisibility(View.VISIBLE);
        }
        // Old values are read from the score texts before they are overwritten, and unparseable
        // text counts as 0. Only the first side found to have risen flashes, host before guest.
        if (item.isScorePush && 2 == item.getStatus()) {
            int old = StringParser.parseInt(tvS1.getText().toString(), 0);
            int guestOld = StringParser.parseInt(tvS2.getText().toString(), 0);
            TextView tvHost = findViewById(R.id.ni2);
            TextView tvGuest = holder.getView(R.id.nd1);
            if (homeScore > old) {
                MatchAdapterHelper.highlightTeamName(tvHost, item, 4);
                MatchAdapterHelper.flashScoreView(holder.getView(R.id.oai));
            } else if (guestScore > guestOld) {
                MatchAdapterHelper.highlightTeamName(tvGuest, item, 4);
                MatchAdapterHelper.flashScoreView(holder.getView(R.id.oaq));
            }
        }
        tvS1.setText(formatScore(homeScore));
        tvS2.setText(formatScore(guestScore));
    }

    @Override
    int getLayoutId() {
        return R.layout.r69;
    }

    @Override
    protected void bindContent(MatchScheduleListItemBean item, BaseViewHolder holder, int position, int type, BasketBallOdsManager odsManager) {
        int homeScore = getTeamScore(true, item);
        int guestScore = getTeamScore(false, item);
        updateScoreViews(item, holder, homeScore, guestScore);
        BasketMatchStatusView tvMatchSsH = (BasketMatchStatusView) findViewById(R.id.oao);
        BasketMatchStatusView tvMatchSsG = (BasketMatchStatusView) findViewById(R.id.oah);
        // Each side's status nodes are set from its own list on every bind, whatever the match
        // status.
        tvMatchSsH.setNodes(item.getHostStatus());
        tvMatchSsG.setNodes(item.getAwayStatus());
    }

}
