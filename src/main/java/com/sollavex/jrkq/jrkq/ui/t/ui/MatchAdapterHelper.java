package com.sollavex.jrkq.jrkq.ui.t.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sollavex.jrkq.baselib.data.match.MatchScheduleListItemBean;
import com.sollavex.jrkq.jrkq.common.utils.SimpleAnimationListener;
import com.sollavex.jrkq.jrkq.ui.t.bean.ScoreListAnimationBean;

/**
 * What the score rows share: the goal animation (the scoring team's name flashes red, the row keeps
 * it as the name's tag so a recycled row can cancel it), score flashes, handicap and clock texts.
 */
public class MatchAdapterHelper {

    /** The football list rows' goal animation ({@code times} flashes of the scoring team's name). */
    public static void startScoreAnimation(TextView teamName, MatchScheduleListItemBean bean, int times) {
        teamName.setTag(new com.sollavex.jrkq.jrkq.ui.score.bean.ScoreListAnimationBean(bean.matchId, flashTeamName(teamName, bean, times)));
    }

    /** The hot rows' goal animation. */
    public static void playScoreAnimation(TextView teamName, MatchScheduleListItemBean bean, int times) {
        teamName.setTag(new ScoreListAnimationBean(bean.matchId, flashTeamName(teamName, bean, times)));
    }

    /** The basketball rows' scoring animation. */
    public static void highlightTeamName(TextView teamName, MatchScheduleListItemBean bean, int times) {
        playScoreAnimation(teamName, bean, times);
    }

    private static AnimatorSet flashTeamName(TextView teamName, MatchScheduleListItemBean bean, int times) {
        int color = teamName.getCurrentTextColor();
        ObjectAnimator flash = ObjectAnimator.ofArgb(teamName, "textColor", color, Color.parseColor("#FF4343"));
        flash.setDuration(400);
        flash.setRepeatMode(ValueAnimator.REVERSE);
        flash.setRepeatCount(times * 2 - 1);
        AnimatorSet set = new AnimatorSet();
        set.play(flash);
        set.addListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                teamName.setTextColor(color);
                bean.isScorePush = false;
            }
        });
        set.start();
        return set;
    }

    /** Blinks a score that just changed. */
    public static void flashScoreView(TextView score) {
        ValueAnimator blink = createAlphaAnimator(score, 0.3f, 1f, 500, 0);
        blink.setRepeatMode(ValueAnimator.REVERSE);
        blink.setRepeatCount(5);
        blink.start();
    }

    public static ValueAnimator createAlphaAnimator(View view, float from, float to, long duration, long startDelay) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        animator.addUpdateListener(a -> view.setAlpha((float) a.getAnimatedValue()));
        return animator;
    }

    /** A team's score for the score texts; null before kick-off and for matches not played (status 1, 4). */
    public static Integer getScore(boolean host, MatchScheduleListItemBean bean) {
        if (bean.status == 1 || bean.status == 4) {
            return null;
        }
        return host ? bean.computeHostTeamScore() : bean.computeGuestTeamScore();
    }

    /** The handicap line as shown, e.g. "0.5"; nothing when there is none. */
    public static String formatHandicap(Object handicap) {
        return handicap == null ? "" : handicap.toString().trim();
    }

    /** True while the status text is a running minute ("45'", "90+2'"): the clock mark blinks then. */
    public static boolean shouldShowClock(CharSequence statusLabel) {
        return !TextUtils.isEmpty(statusLabel) && statusLabel.toString().endsWith("'");
    }
}
