/*
 * Binds one football schedule row whose children are inflated in bindData, not by the base
 * constructor, picking one of two layouts from the stored layout mode. A bind runs the base
 * helpers for names, follow button and rank, then bindExtras. That fills heat and the league label
 * in mode 0, then the score block, then either the compact card summary (mode 0) or per-team card
 * counts plus the anchor area (other modes). Score and red-card pushes are detected by comparing
 * new values with the text still shown from the previous bind, so each comparison must run before
 * its view is overwritten. Score animations are kept as tags on the team-name views and cancelled
 * when the row is rebound to another match.
 */
package com.sollavex.jrkq.jrkq.ui.match.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;
import com.sollavex.jrkq.baselib.data.match.MatchScheduleListItemBean;
import com.sollavex.jrkq.baselib.data.response.MatchScheduleTodayStatsResponseItemBean;
import com.sollavex.jrkq.baselib.utils.StringParser;
import com.sollavex.jrkq.baselib.utils.ViewUtils;
import com.sollavex.jrkq.common.utils.StringUtils;
import com.sollavex.jrkq.common.widget.ShapeBuilder;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.common.utils.Utils;
import com.sollavex.jrkq.jrkq.ui.score.bean.ScoreListAnimationBean;
import com.sollavex.jrkq.jrkq.ui.t.ui.MatchAdapterHelper;
import com.sollavex.jrkq.jrkq.utils.Constants;

import java.lang.ref.WeakReference;

/**
 * Football list item that inflates one of two layouts, chosen by the layout mode setting, on its
 * first bind and whenever that setting changed. It then fills in scores, heat, league label and
 * card counts for that layout.
 */
public class ScoreFootHadStartItemView extends ScoreFootHostStartView {
    /**
     * League label corner radius, set in bindExtras just before either background is built;
     * createLeagueBackground reads it, so it is 0 until the first mode-0 bind that finds the
     * label.
     */
    float cornerRadius = 0.0f;
    // The layout mode the current children were inflated for; -1 until the first bind.
    int inflatedLayoutMode = -1;

    public ScoreFootHadStartItemView(Context context) {
        super(context);
    }

    public ScoreFootHadStartItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScoreFootHadStartItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning 0 makes the base initView inflate nothing during construction; children appear
     * only once bindData runs, so the base constructor's findViewById finds no views.
     */
    @Override
    int getLayoutId() {
        return 0;
    }

    /**
     * Rebuilds the whole item only when the layout mode differs from the inflated one, so the mode
     * can change between binds without a new view instance. Otherwise the views are bound again
     * and keep the scores and card counts last shown, which the push checks compare against.
     */
    @Override
    public void bindData(final MatchScheduleListItemBean bean, BaseViewHolder helper, int sportType, int position) {
        int mLayoutMode = Constants.ScoreSetConstant.Companion.getLayoutMode();
        if (mLayoutMode != inflatedLayoutMode) {
            // Clearing first keeps the two layouts from stacking. It also drops the previously
            // shown scores and card counts, so the first bind after a switch compares pushes
            // against fresh text.
            removeAllViews();
            if (mLayoutMode == 0) {
                LayoutInflater.from(getContext()).inflate(R.layout.r6j, this);
            } else {
                LayoutInflater.from(getContext()).inflate(R.layout.r6a, this);
            }
            inflatedLayoutMode = mLayoutMode;
        }
        // Starts deselected on every bind; setTeamScore selects it again once scores are shown.
        TextView tvHostRank = (TextView) findViewById(R.id.oaa);
        if (tvHostRank != null) {
            tvHostRank.setSelected(false);
        }
        bindTeamNames(bean, sportType);
        bindFollowButton(bean, sportType);
        bindRank(bean, position);
        // Unlike the base bindData, bindAnchor is not called here; bindExtras calls it only for
        // layout modes other than 0, and receives sportType in the slot it names position.
        bindExtras(bean, helper, sportType);
        // Click targets are registered on every bind, so the holder also gets the views of a
        // layout inflated again after a mode change.
        View ivArrow = findViewById(R.id.n0u);
        if (ivArrow != null) {
            helper.addOnClickListener(R.id.n0u, ivArrow);
        }
        View tvMatchStatus = findViewById(R.id.ojz);
        if (tvMatchStatus != null) {
            helper.addOnClickListener(R.id.ojz, tvMatchStatus);
        }
    }

    /**
     * Mode 0 gets heat, league label and the combined card summary; other modes get per-team card
     * counts and the anchor area; the score block is filled in both.
     */
    @Override
    void bindExtras(MatchScheduleListItemBean bean, BaseViewHolder helper, int position) {
        Constants.ScoreSetConstant.Companion companion = Constants.ScoreSetConstant.Companion;
        int mLayoutMode = companion.getLayoutMode();
        if (mLayoutMode == 0) {
            // 0 is View.VISIBLE and 8 is View.GONE throughout this class.
            findViewById(R.id.obz).setVisibility(0);
            TextView tvFever = (TextView) findViewById(R.id.n0e);
            ImageView fire = (ImageView) findViewById(R.id.n09);
            LottieAnimationView animFire = (LottieAnimationView) findViewById(R.id.n0l);
            int hotValue = bean.getHotValue();
            tvFever.setText(StringUtils.formatHotValue(hotValue));
            // Heat above 9999 switches to the animated fire and the red text: 10000 plays the
            // animation, while 9999 keeps the static icon and the skin text color.
            if (hotValue > 9999) {
                tvFever.setTextColor(Color.parseColor("#ff4343"));
                fire.setVisibility(8);
                animFire.setVisibility(0);
                animFire.playAnimation();
            } else {
                tvFever.setVisibility(0);
                fire.setVisibility(0);
                SkinCompatResources.v(tvFever, R.style.skin_text_color_74829B_66FFFFFF, R.color.skin_74829B_66FFFFFF);
                animFire.setVisibility(8);
            }
            TextView tvLeague = (TextView) findViewById(R.id.niv);
            if (tvLeague != null) {
                // Must be set before either background is built, because createLeagueBackground
                // reads this field; edit mode uses a fixed 12.
                this.cornerRadius = isInEditMode() ? 12.0f : ViewUtils.INSTANCE.dp2px(4.0f);
                // The last argument is the sportType that bindData passed as this method's third
                // parameter.
                tvLeague.setText(Utils.getLocalizedName(companion.getLanguage(), bean.leagueName, bean.tcLeagueName, bean.enLeagueName, 0, position));
                try {
                    // Both branches build the same rounded rectangle with four equal corners,
                    // filled from bean.getLeagueColor() through Utils.parseColor with grey_bb
                    // supplied alongside; on an exception the trace is printed and the label keeps
                    // its previous background.
                    if (bean.level == 1) {
                        try {
                            final Drawable background = new ShapeBuilder().setShape(0).setTopLeftRadius(this.cornerRadius).setTopRightRadius(this.cornerRadius).setBottomLeftRadius(this.cornerRadius).setBottomRightRadius(this.cornerRadius).setSolidColor(Utils.parseColor(bean.getLeagueColor(), ContextCompat.getColor(getContext(), R.color.grey_bb))).build();
                            setBackgroundSafely(tvLeague, new WeakReference<>(background).get());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        final WeakReference<Drawable> leagueBgRef = new WeakReference<>(createLeagueBackground(bean));
                        try {
                            Drawable bg = leagueBgRef.get();
                            setBackgroundSafely(tvLeague, bg);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        }
        // Runs in both modes; it also writes the half-time and corner text into R.id.ndy,
        // replacing whatever handicap text bindRank put there earlier in the same bind.
        setTeamScore(bean);
        if (mLayoutMode != 0) {
            setRedYellowView(bean);
            bindAnchor(bean, helper);
            return;
        }
        setRedYellowView2(bean);
    }

    /**
     * Zero or negative counts hide the view without clearing its text, so the old number stays in
     * the hidden view.
     */
    public void setCardCount(TextView textView, int cardCount) {
        boolean isVisible = cardCount > 0;
        if (isVisible) {
            textView.setText("" + cardCount);
        }
        ViewUtils.INSTANCE.setVisible(textView, isVisible);
    }

    public void setRedCardCount(TextView textView, int redCardCount, MatchScheduleListItemBean bean) {
        if (textView != null) {
            // Read before the view is overwritten so a rise can be seen: shown 1, new 2, push flag
            // set and status 2 starts the blink; 0 is given as the parse fallback for empty text.
            int lastRedCardCount = StringParser.parseInt(textView.getText().toString(), 0);
            boolean isVisible = redCardCount > 0;
            if (isVisible) {
                textView.setText(String.valueOf(redCardCount));
                if (bean.isScorePush && 2 == bean.getStatus() && redCardCount > lastRedCardCount) {
                    startScoreBlink(textView, bean);
                }
            }
            ViewUtils.INSTANCE.setVisible(textView, isVisible);
        }
    }

    /**
     * Fades alpha between 0.3 and 1.0 over 1000 ms; repeat mode 2 is ValueAnimator.REVERSE and 10
     * repeats give 11 passes, about 11 seconds. When it ends the bean's isScorePush is cleared, so
     * a later bind of the same bean does not blink again.
     */
    public static void startScoreBlink(View textView, final MatchScheduleListItemBean scheduleItem) {
        AnimatorSet scoreAnim = new AnimatorSet();
        ValueAnimator animAlpha = MatchAdapterHelper.createAlphaAnimator(textView, 0.3f, 1.0f, 1000L, 0L);
        animAlpha.setRepeatMode(2);
        animAlpha.setRepeatCount(10);
        scoreAnim.play(animAlpha);
        scoreAnim.start();
        scoreAnim.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (scheduleItem != null) {
                    scheduleItem.isScorePush = false;
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    private void setRedYellowView2(MatchScheduleListItemBean bean) {
        MatchScheduleTodayStatsResponseItemBean stats = bean.penalty;
        // Returns early when the layout has no summary container, which is the case outside the
        // mode-0 layout.
        RelativeLayout llWdYmNum = (RelativeLayout) findViewById(R.id.ojx);
        if (llWdYmNum == null) {
            return;
        }
        // Hidden when the bean has no penalty stats or the show-cards setting is off. Otherwise
        // each text is a prefix plus host-guest counts, e.g. host red 1 and guest red 0 give "红
        // 1-0".
        if (stats == null || !Constants.ScoreSetConstant.Companion.isShowCards()) {
            llWdYmNum.setVisibility(8);
            return;
        }
        llWdYmNum.setVisibility(0);
        TextView tv_hs = (TextView) findViewById(R.id.oj2);
        TextView tv_ww = (TextView) findViewById(R.id.ojc);
        tv_hs.setText("红 " + stats.getHostRed() + "-" + stats.getGuestRed());
        tv_ww.setText("黄 " + stats.getHostYellow() + "-" + stats.getGuestYellow());
    }

    /**
     * Four single-count views, two per team; passing 0 hides each, which clears a reused row when
     * stats are missing or cards are off. Only red counts go through setRedCardCount and can
     * blink.
     */
    private void setRedYellowView(MatchScheduleListItemBean bean) {
        MatchScheduleTodayStatsResponseItemBean penaltyBean = bean.penalty;
        if (penaltyBean == null || !Constants.ScoreSetConstant.Companion.isShowCards()) {
            setCardCount((TextView) findViewById(R.id.oji), 0);
            setCardCount((TextView) findViewById(R.id.ojd), 0);
            setCardCount((TextView) findViewById(R.id.ojv), 0);
            setCardCount((TextView) findViewById(R.id.ojh), 0);
            return;
        }
        setRedCardCount((TextView) findViewById(R.id.oji), penaltyBean.getHostRed(), bean);
        setCardCount((TextView) findViewById(R.id.ojd), penaltyBean.getHostYellow());
        setRedCardCount((TextView) findViewById(R.id.ojv), penaltyBean.getGuestRed(), bean);
        setCardCount((TextView) findViewById(R.id.ojh), penaltyBean.getGuestYellow());
    }

    private void setTeamScore(MatchScheduleListItemBean bean) {
        String hs;
        String ws;
        TextView tvHalfHS = (TextView) findViewById(R.id.oai);
        TextView tvHalfWS = (TextView) findViewById(R.id.oaq);
        TextView tvHost = (TextView) findViewById(R.id.oaa);
        // Status 1 and 4 show no scores and the centre reads VS, deselected; any other status
        // shows each score, or 0 when not positive, around a selected dash. Example: status 2,
        // host 2, guest 0 gives 2 - 0.
        int status = bean.status;
        if (status == 1 || status == 4) {
            hs = "";
        } else if (bean.computeHostTeamScore() > 0) {
            hs = String.valueOf(bean.computeHostTeamScore());
        } else {
            hs = "0";
        }
        if (status == 1 || status == 4) {
            ws = "";
        } else if (bean.computeGuestTeamScore() > 0) {
            ws = String.valueOf(bean.computeGuestTeamScore());
        } else {
            ws = "0";
        }
        if (TextUtils.isEmpty(hs) && TextUtils.isEmpty(ws)) {
            tvHost.setText("VS");
            tvHost.setSelected(false);
        } else {
            tvHost.setText("-");
            tvHost.setSelected(true);
        }
        TextView tvHalfHostTeam = (TextView) findViewById(R.id.ni2);
        Object tag = tvHalfHostTeam.getTag();
        TextView tvHalfGuestTeam = (TextView) findViewById(R.id.nd1);
        Object tag2 = tvHalfGuestTeam.getTag();
        // A recycled row may still carry a score animation tagged with another match id; it is
        // cancelled so it does not play on this match's names.
        if (tag instanceof ScoreListAnimationBean) {
            ScoreListAnimationBean tempData = (ScoreListAnimationBean) tag;
            if (bean.matchId != tempData.matchId) {
                tempData.animatorSet.cancel();
            }
        }
        if (tag2 instanceof ScoreListAnimationBean) {
            ScoreListAnimationBean tempData2 = (ScoreListAnimationBean) tag2;
            if (bean.matchId != tempData2.matchId) {
                tempData2.animatorSet.cancel();
            }
        }
        // Must precede the setText calls below because it compares against the score still shown:
        // shown 1 and host now 2 starts the animation on the host name view.
        if (bean.isScorePush && 2 == bean.getStatus()) {
            int lastHS = StringParser.parseInt(tvHalfHS.getText().toString(), 0);
            if (bean.computeHostTeamScore() > lastHS) {
                MatchAdapterHelper.startScoreAnimation(tvHalfHostTeam, bean, 4);
            }
            int lastWS = StringParser.parseInt(tvHalfWS.getText().toString(), 0);
            if (bean.computeGuestTeamScore() > lastWS) {
                MatchAdapterHelper.startScoreAnimation(tvHalfGuestTeam, bean, 4);
            }
        }
        tvHalfHS.setText(hs);
        tvHalfWS.setText(ws);
        // Status 2 and 3 use the red score color; every other status uses the skin grey.
        if (status == 2 || status == 3) {
            tvHalfHS.setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_ff4343));
            tvHalfWS.setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_ff4343));
        } else {
            tvHalfHS.setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_9ba7bd_66ffffff));
            tvHalfWS.setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_9ba7bd_66ffffff));
        }
        setHalfAndCornerText((TextView) findViewById(R.id.ndy), bean);
    }

    // Shows the half-time score and the corner count once the match has passed the first half.
    private void setHalfAndCornerText(TextView tv, MatchScheduleListItemBean bean) {
        // Half-time text needs statusCode 1, 2 or at least 20 together with status at least 1, and
        // statusCode 41 never qualifies. Corners come from the penalty stats when present, else
        // from the bean's own fields. Example: statusCode 20, status 2, half 1-0, corners 3-2 give
        // "半1-0 角3-2"; otherwise the text is emptied.
        String text;
        String nums;
        MatchScheduleTodayStatsResponseItemBean stats = bean.penalty;
        int statusCode = bean.statusCode;
        int status = bean.status;
        boolean isHaveHalf = (statusCode == 2 || statusCode == 1 || statusCode >= 20) && status >= 1;
        if (statusCode == 41) {
            isHaveHalf = false;
        }
        int hsCoreer = 0;
        int wsCorner = 0;
        if (stats != null) {
            hsCoreer = stats.getHostCorner();
            wsCorner = stats.getGuestCorner();
        } else {
            hsCoreer = bean.hostCorner;
            wsCorner = bean.guestCorner;
        }
        if (isHaveHalf) {
            text = "半" + bean.hostHalfScore + "-" + bean.guestHalfScore;
        } else {
            text = "";
        }
        if (isHaveHalf) {
            nums = text + " 角" + hsCoreer + "-" + wsCorner;
        } else {
            nums = text + "";
        }
        tv.setText(nums);
    }

    /**
     * Skips the call when either argument is null, leaving the view's old background in place.
     */
    private void setBackgroundSafely(View target, Drawable bg) {
        if (target != null && bg != null) {
            target.setBackground(bg);
        }
    }

    /**
     * Reads cornerRadius, which bindExtras sets first; the shape has four equal corners and a
     * solid fill from the league color.
     */
    private Drawable createLeagueBackground(MatchScheduleListItemBean bean) {
        return new ShapeBuilder().setShape(0).setTopLeftRadius(this.cornerRadius).setTopRightRadius(this.cornerRadius).setBottomLeftRadius(this.cornerRadius).setBottomRightRadius(this.cornerRadius).setSolidColor(Utils.parseColor(bean.getLeagueColor(), ContextCompat.getColor(getContext(), R.color.grey_bb))).build();
    }
}
