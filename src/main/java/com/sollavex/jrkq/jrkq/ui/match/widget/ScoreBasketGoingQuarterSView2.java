/*
 * Renders one basketball match's per-period scores into a layout of text cells that is inflated
 * when the view is built. Each bindData call reads both team totals through getTeamScore and lets
 * ensurePeriodItems fill in or correct the period entries of an in-progress match. It then writes
 * each period's two scores into a fixed pair of cells and toggles the cells' visibility. For the
 * period that is currently the last one present, any amount by which a team total exceeds that
 * team's summed periods is added to that period's cell. A fifth period, or else overtime (possibly
 * rebuilt from normal-time and total scores), fills a shared extra slot.
 */
package com.sollavex.jrkq.jrkq.ui.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.supportappcompat.widget.SkinCompatFrameLayout;
import com.sollavex.jrkq.baselib.data.match.MatchScheduleListItemBean;
import com.sollavex.jrkq.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.sollavex.jrkq.baselib.data.match.MatchScheduleTodayPeriodItemBean;
import com.sollavex.jrkq.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;
import com.sollavex.jrkq.baselib.utils.ViewUtils;
import com.sollavex.jrkq.jrkq.R;

/**
 * 篮球节次比分。
 */
public class ScoreBasketGoingQuarterSView2 extends SkinCompatFrameLayout {
    /**
     * Each constructor inflates the layout right after the superclass is set up, so whichever
     * constructor is used, findViewById in bindData can reach the score cells.
     */
    public ScoreBasketGoingQuarterSView2(Context context) {
        super(context);
        initView();
    }

    public ScoreBasketGoingQuarterSView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ScoreBasketGoingQuarterSView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 确定周期比分。
     * <p>当数据未获取成功时，赋值-1。</p>
     *
     * @param data {@link MatchScheduleListItemBean}.
     */
    private void ensurePeriodItems(MatchScheduleListItemBean data) {
        // Only a match with status 2 is touched; any other status leaves the period data exactly
        // as received.
        if (data.status == 2) {
            // An existing period bean is edited in place, so the caller's data keeps the
            // placeholders and corrections made below.
            MatchScheduleTodayPeriodBean itemScoreBean = data.period == null ? new MatchScheduleTodayPeriodBean() : data.period;
            int code = data.statusCode;
            // For codes 11 to 14, the number of periods prepared equals the code minus 10 (13
            // prepares Period1 to Period3). Code 20 prepares all four periods plus Overtime, and
            // any other code changes nothing.
            switch (code) {
                case 11:
                    if (itemScoreBean.Period1 == null) {
                        // A missing period gets a placeholder entry instead of staying null, so
                        // bindData counts it in rounds. An entry that already exists is passed to
                        // corrector() instead.
                        itemScoreBean.Period1 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
                    } else {
                        itemScoreBean.Period1.corrector();
                    }
                    break;
                case 12:
                    if (itemScoreBean.Period1 == null) {
                        itemScoreBean.Period1 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
                    } else {
                        itemScoreBean.Period1.corrector();
                    }
                    if (itemScoreBean.Period2 == null) {
                        itemScoreBean.Period2 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
                    } else {
                        itemScoreBean.Period2.corrector();
                    }
                    break;
                case 13:
                    if (itemScoreBean.Period1 == null) {
                        itemScoreBean.Period1 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
                    } else {
                        itemScoreBean.Period1.corrector();
                    }
                    if (itemScoreBean.Period2 == null) {
                        itemScoreBean.Period2 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
                    } else {
                        itemScoreBean.Period2.corrector();
                    }
                    if (itemScoreBean.Period3 == null) {
                        itemScoreBean.Period3 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
                    } else {
                        itemScoreBean.Period3.corrector();
                    }
                    break;
                case 14:
                    if (itemScoreBean.Period1 == null) {
                        itemScoreBean.Period1 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
                    } else {
                        itemScoreBean.Period1.corrector();
                    }
                    if (itemScoreBean.Period2 == null) {
                        itemScoreBean.Period2 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
                    } else {
                        itemScoreBean.Period2.corrector();
                    }
                    if (itemScoreBean.Period3 == null) {
                        itemScoreBean.Period3 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
                    } else {
                        itemScoreBean.Period3.corrector();
                    }
                    if (itemScoreBean.Period4 == null) {
                        itemScoreBean.Period4 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
                    } else {
                        itemScoreBean.Period4.corrector();
                    }
                    break;
                case 20:
                    if (itemScoreBean.Period1 == null) {
                        itemScoreBean.Period1 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
                    } else {
                        itemScoreBean.Period1.corrector();
                    }
                    if (itemScoreBean.Period2 == null) {
                        itemScoreBean.Period2 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
                    } else {
                        itemScoreBean.Period2.corrector();
                    }
                    if (itemScoreBean.Period3 == null) {
                        itemScoreBean.Period3 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
                    } else {
                        itemScoreBean.Period3.corrector();
                    }
                    if (itemScoreBean.Period4 == null) {
                        itemScoreBean.Period4 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
                    } else {
                        itemScoreBean.Period4.corrector();
                    }
                    if (itemScoreBean.Overtime == null) {
                        // Overtime uses the two-value score bean, so its placeholder is just 0 and
                        // 0.
                        itemScoreBean.Overtime = new MatchScheduleTodayPeriodItemScoreBean(0, 0);
                    } else {
                        itemScoreBean.Overtime.corrector();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 计算球队总比分。
     * <p>由于分段得分之和不一定等于整体实际得分，取当前比分与球队比分中的较大值。</p>
     *
     * @param left 是否为主队比分,true:左边为主队。
     * @param data {@link MatchScheduleListItemBean}
     *
     * @return 球队比分；数据为空时返回0。
     */
    private int getTeamScore(boolean left, MatchScheduleListItemBean data) {
        // Returns 0 for null data. Otherwise it starts from the current-period score, or 0 when
        // period or Current is missing.
        if (data != null) {
            int i = 0;
            MatchScheduleTodayPeriodBean period = data.getPeriod();
            if (period != null) {
                if (period.getCurrent() != null) {
                    MatchScheduleTodayPeriodItemScoreBean current = period.getCurrent();
                    i = left ? current.getTeam1() : current.getTeam2();
                }
            }
            // The larger of the two sources wins. For example, a current score of 45-40 with host
            // 47 and guest 38 gives 47 for the left team and 40 for the right.
            return Math.max(i, left ? data.hostTeamScore : data.guestTeamScore);
        }
        return 0;
    }

    private void initView() {
        // Inflating with this as the parent attaches the cells as children of the frame, which
        // findViewById in bindData relies on.
        LayoutInflater.from(getContext()).inflate(R.layout.r6p, this);
    }

    private String formatScore(Integer score) {
        // Both null and -1 are shown as "0", so an unset score never shows up as blank or
        // negative.
        if (score == null || score == -1) {
            return "0";
        } else {
            return String.valueOf(score);
        }
    }

    public boolean isFinished(int matchStatus, int matchStatusCode) {
        // True for status 3, or for status 2 with status code 20. The overtime rebuild in bindData
        // runs only when this is true.
        return matchStatus == 3 ||
                (matchStatus == 2 &&
                        matchStatusCode == 20);
    }


    public void bindData(MatchScheduleListItemBean data, BaseViewHolder holder, int position, int type) {
        // Both totals are taken once, up front. They are the reference that each period's top-up
        // is measured against.
        int score1 = getTeamScore(true, data);
        int score2 = getTeamScore(false, data);

        // 节比分
        TextView scoreTeam1Period1 = findViewById(R.id.ojy);
        // The cell names describe positions, not teams. Period 1's two scores go to
        // scoreTeam1Period2/3, period 2's to scoreTeam1Period5/Overtime, period 3's to
        // scoreTeam2Period2/3, and period 4's to scoreTeam2Period5/Overtime. The ...Period1 and
        // ...Period4 cells only have their visibility toggled.
        TextView scoreTeam1Period2 = findViewById(R.id.ot3);
        TextView scoreTeam1Period3 = findViewById(R.id.otm);
        TextView scoreTeam1Period4 = findViewById(R.id.oj5);
        TextView scoreTeam1Period5 = findViewById(R.id.oa9);
        TextView scoreTeam1PeriodOvertime = findViewById(R.id.oap);
        TextView scoreTeam2Period1 = findViewById(R.id.ojw);
        TextView scoreTeam2Period2 = findViewById(R.id.oal);
        TextView scoreTeam2Period3 = findViewById(R.id.oau);
        TextView scoreTeam2Period4 = findViewById(R.id.ojt);
        TextView scoreTeam2Period5 = findViewById(R.id.oab);
        TextView scoreTeam2PeriodOvertime = findViewById(R.id.oas);
        // pOverTime with tOverTime1/2 form one extra slot, used by the fifth period when it exists
        // and by overtime otherwise.
        TextView pOverTime = findViewById(R.id.oj4);//加时
        TextView tOverTime1 = findViewById(R.id.oan);
        TextView tOverTime2 = findViewById(R.id.oag);


        // The dash placeholders are written before the period check, so that the null branch below
        // can skip clearing them.
        if (data.isWaiting() && type == 1) {
            scoreTeam1Period2.setText("-");
            scoreTeam1Period3.setText("-");
        }

        ensurePeriodItems(data);
        MatchScheduleTodayPeriodBean period = data.period;
        // With no period bean, the score texts are cleared but every cell keeps its current
        // visibility.
        if (period == null) {
            // For a waiting match with type 1, the dashes stay in place; in every other case the
            // first-period cells are emptied.
            if (!(data.isWaiting() && type == 1)) {
                scoreTeam1Period2.setText("");
                scoreTeam1Period3.setText("");
            }

            scoreTeam1Period5.setText("");
            scoreTeam1PeriodOvertime.setText("");

            scoreTeam2Period2.setText("");
            scoreTeam2Period3.setText("");

            scoreTeam2Period5.setText("");
            scoreTeam2PeriodOvertime.setText("");

            tOverTime1.setText("");
            tOverTime2.setText("");
        } else {
            MatchScheduleTodayPeriodItemBean period1 = period.Period1;
            MatchScheduleTodayPeriodItemBean period2 = period.Period2;
            MatchScheduleTodayPeriodItemBean period3 = period.Period3;
            MatchScheduleTodayPeriodItemBean period4 = period.Period4;
            MatchScheduleTodayPeriodItemBean period5 = period.Period5;
            MatchScheduleTodayPeriodItemScoreBean period6 = period.Normaltime;
            MatchScheduleTodayPeriodItemScoreBean period7 = period.Overtime;

            // 节次计数
            int rounds = 0;
            // rounds counts the period entries that are non-null, whether or not they hold scores.
            // It decides which period, if any, receives the top-up from the team totals.
            if (period1 != null) {
                rounds++;
            }
            if (period2 != null) {
                rounds++;
            }
            if (period3 != null) {
                rounds++;
            }
            if (period4 != null) {
                rounds++;
            }

            if(period5 != null){
                rounds++;
            }

            // A flag is true only when the period exists and at least one team score is set. Flags
            // control both whether text is written and whether the cells are visible.
            boolean flag1 = period1 != null && (period1.team1 != null || period1.team2 != null);
            boolean flag2 = period2 != null && (period2.team1 != null || period2.team2 != null);
            boolean flag3 = period3 != null && (period3.team1 != null || period3.team2 != null);
            boolean flag4 = period4 != null && (period4.team1 != null || period4.team2 != null);
            boolean flag5 = period5 != null && (period5.team1 != null || period5.team2 != null);

            // 第1节
            if (period1 != null && flag1) {
                scoreTeam1Period2.setText(formatScore(period1.team1));
                scoreTeam1Period3.setText(formatScore(period1.team2));
            }

            // This runs when period 1 is the only period present. For example, period1.team1 = 22
            // and a host total of 30 give temp 8, so the cell shows 30.
            if (rounds == 1 && flag1) {
                if (score1 > period1.team1) {
                    int temp = score1 - period1.team1;
                    scoreTeam1Period2.setText(formatScore(period1.team1 + temp));
                }
                if (score2 > period1.team2) {
                    int temp = score2 - period1.team2;
                    scoreTeam1Period3.setText(formatScore(period1.team2 + temp));
                }
            }

            ViewUtils viewUtils = ViewUtils.INSTANCE;
            // These three cells are shown or hidden together, so a period with no scores hides its
            // whole group.
            viewUtils.setVisible(scoreTeam1Period1, flag1);
            viewUtils.setVisible(scoreTeam1Period2, flag1);
            viewUtils.setVisible(scoreTeam1Period3, flag1);


            // 第2节
            if (period2 != null && flag2) {
                scoreTeam1Period5.setText(formatScore(period2.team1));
                scoreTeam1PeriodOvertime.setText(formatScore(period2.team2));
            }

            // Period 2 receives the surplus over periods 1 and 2 combined. For example, 25 + 10 =
            // 35 against a total of 40 gives temp 5, and the cell shows 15.
            if (rounds == 2 && flag2 && period1 != null) {
                if (score1 > (period1.team1 + period2.team1)) {
                    int temp = score1 - (period1.team1 + period2.team1);
                    scoreTeam1Period5.setText(formatScore(period2.team1 + temp));
                }
                if (score2 > (period1.team2 + period2.team2)) {
                    int temp = score2 - (period1.team2 + period2.team2);
                    scoreTeam1PeriodOvertime.setText(formatScore(period2.team2 + temp));
                }
            }

            viewUtils.setVisible(scoreTeam1Period4, flag2);
            viewUtils.setVisible(scoreTeam1Period5, flag2);
            viewUtils.setVisible(scoreTeam1PeriodOvertime, flag2);


            // 第3节
            if (period3 != null && flag3) {
                scoreTeam2Period2.setText(formatScore(period3.team1));
                scoreTeam2Period3.setText(formatScore(period3.team2));
            }

            // With three periods present, the surplus over the first three periods is added to
            // period 3's cell.
            if (rounds == 3 && flag3 && period1 != null && period2 != null) {
                if (score1 > (period1.team1 + period2.team1 + period3.team1)) {
                    int temp = score1 - (period1.team1 + period2.team1 + period3.team1);
                    scoreTeam2Period2.setText(formatScore(period3.team1 + temp));
                }
                if (score2 > (period1.team2 + period2.team2 + period3.team2)) {
                    int temp = score2 - (period1.team2 + period2.team2 + period3.team2);
                    scoreTeam2Period3.setText(formatScore(period3.team2 + temp));
                }
            }

            viewUtils.setVisible(scoreTeam2Period1, flag3);
            viewUtils.setVisible(scoreTeam2Period2, flag3);
            viewUtils.setVisible(scoreTeam2Period3, flag3);


            // 第4节
            if (period4 != null && flag4) {
                scoreTeam2Period5.setText(formatScore(period4.team1));
                scoreTeam2PeriodOvertime.setText(formatScore(period4.team2));
            }

            // The period-4 top-up is skipped once Overtime exists, because then the overtime slot
            // shows the points beyond the four periods.
            if (rounds == 4 && flag4 && period7 == null) {
                if (score1 > (period1.team1 + period2.team1 + period3.team1 + period4.team1)) {
                    int temp = score1 - (period1.team1 + period2.team1 + period3.team1 + period4.team1);
                    scoreTeam2Period5.setText(formatScore(period4.team1 + temp));
                }
                if (score2 > (period1.team2 + period2.team2 + period3.team2 + period4.team2)) {
                    int temp = score2 - (period1.team2 + period2.team2 + period3.team2 + period4.team2);
                    scoreTeam2PeriodOvertime.setText(formatScore(period4.team2 + temp));
                }
            }
            viewUtils.setVisible(scoreTeam2Period4, flag4);
            viewUtils.setVisible(scoreTeam2Period5, flag4);
            viewUtils.setVisible(scoreTeam2PeriodOvertime, flag4);


            // 第5节，显示在加时位置
            if(flag5){
                tOverTime1.setText(formatScore(period5.team1));
                tOverTime2.setText(formatScore(period5.team2));
            }
            viewUtils.setVisible(pOverTime, flag5);
            viewUtils.setVisible(tOverTime1, flag5);
            viewUtils.setVisible(tOverTime2, flag5);

            //过程修正
            if (period6 != null && period7 == null && isFinished(data.status, data.statusCode) && (rounds == 2 || rounds == 4)) {
                // 判断是否需要修正
                int score11 = getTeamScore(true, data);
                // These lines run only when there are normal-time scores, no overtime, isFinished
                // holds, and exactly two or four periods are present.
                int score21 = getTeamScore(false, data);
                // Since the next line also requires a tied normal time, comparing against
                // period6.team1 here gives the same result as comparing against team2. The test
                // passes when one total is above the normal-time score and the other is not below
                // it.
                boolean assist11 = (score11 > period6.team1 && score21 >= period6.team1) || (score21 > period6.team2 && score11 >= period6.team1);
                // Normal time must be tied and above zero, for example 90-90. A tied 0-0 does not
                // trigger the rebuild.
                boolean assist111 = period6.team1.equals(period6.team2) && period6.team1 > 0;

                if (assist11 && assist111) {
                    // 还原加时比分覆盖之
                    if (period6.team1 > 0 || period6.team2 > 0) {
                        // The difference between each team's total and its normal-time score is
                        // stored as Overtime on the bean. For example, normal time 90-90 and
                        // totals 98-95 give Overtime 8-5. The local period7 is updated so the
                        // rebuilt overtime appears on this bind.
                        period.Overtime = new MatchScheduleTodayPeriodItemScoreBean(
                                score11 - period6.team1,
                                score21 - period6.team2);
                        period7 = period.Overtime;

                    }
                }
            }

            // Overtime takes the shared slot only when there is no fifth period. When a fifth
            // period exists, its text and visibility stay as set above.
            if (period7 != null && (period7.team1 != null || period7.team2 != null)) {
                if(period5 == null){
                    tOverTime1.setText(formatScore(period7.team1));
                    tOverTime2.setText(formatScore(period7.team2));

                    viewUtils.setVisible(pOverTime, true);
                    viewUtils.setVisible(tOverTime1, true);
                    viewUtils.setVisible(tOverTime2, true);
                }
            } else {
                // With neither overtime scores nor a fifth period, the whole extra slot is hidden.
                if(period5 == null){
                    viewUtils.setVisible(pOverTime, false);
                    viewUtils.setVisible(tOverTime1, false);
                    viewUtils.setVisible(tOverTime2, false);
                }
            }
        }
    }


}
