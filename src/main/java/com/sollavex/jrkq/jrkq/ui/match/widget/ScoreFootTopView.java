/*
 * Renders the top strip of a football match row: tips and hot markers, heat value, league label,
 * kickoff time, a live anchor or video icon, optional half-time and corner or score text, and the
 * status text with an optional flashing clock. The layout is inflated once, in the constructors.
 * bind is the single entry point and runs updateHotTips, updateLeagueLabel, updateAnchorAndVideo
 * and updateScoreLabels in that order. What appears is driven by the global score model, the
 * show-league setting, the f_score_model preference and the switches in MatchFootballConfig. bind
 * also writes the computed status label back into the bean.
 */
package com.sollavex.jrkq.jrkq.ui.match.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;
import com.sollavex.jrkq.baselib.constant.RouterIntent;
import com.sollavex.jrkq.baselib.data.match.ConstantStatusCode;
import com.sollavex.jrkq.baselib.data.match.MatchScheduleListItemBean;
import com.sollavex.jrkq.baselib.data.response.MatchScheduleTodayStatsResponseItemBean;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.baselib.utils.TimeUtils;
import com.sollavex.jrkq.baselib.utils.ViewUtils;
import com.sollavex.jrkq.baselib.widget.FlickerClock;
import com.sollavex.jrkq.common.utils.SpUtil;
import com.sollavex.jrkq.common.widget.ScoreAnchor2View;
import com.sollavex.jrkq.common.widget.ShapeBuilder;
import com.sollavex.jrkq.config.match.MatchFootballConfig;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.common.utils.Utils;
import com.sollavex.jrkq.jrkq.ui.t.ui.MatchAdapterHelper;
import com.sollavex.jrkq.jrkq.utils.Constants;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 比赛Item顶部视图（热度、直播角标、联赛、比赛时间和状态等）
 */
public class ScoreFootTopView extends FrameLayout {
    //圆角弧度
    float cornerRadius = 0;

    /**
     * Used for the kickoff time by default; the month-day variant below replaces it when the
     * league is hidden or the score model is 0.
     */
    private SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
    private static DecimalFormat SCORE_FORMAT = new DecimalFormat("0.##");
    private static Pattern HOT_VALUE_PATTERN = Pattern.compile("^\\d{1,4}\\+?$");

    public ScoreFootTopView(Context context) {
        super(context);
        init();
    }

    public ScoreFootTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScoreFootTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this, so the child views exist before any bind. It also fixes
     * cornerRadius once for all later league backgrounds: 12 in the layout editor, 4dp otherwise.
     */
    private void init() {
        //初始化布局
        LayoutInflater.from(getContext()).inflate(R.layout.r6o, this, true);
        cornerRadius = isInEditMode() ? 12 : ViewUtils.INSTANCE.dp2px(4);
    }

    /**
     * Null and -1 both become empty text, so in the score snapshot a host of null with a guest of
     * 2 gives "-2", and both unknown gives "-".
     */
    private String formatIntOrEmpty(Integer number) {
        if (number == null || number == -1) {
            return "";
        } else {
            return String.valueOf(number);
        }
    }

    private Drawable createLeagueBackground(MatchScheduleListItemBean bean) {
        return new ShapeBuilder()
                .shape(0)
                .topLeftRadius(cornerRadius)
                .topRightRadius(cornerRadius)
                .bottomLeftRadius(cornerRadius)
                .bottomRightRadius(cornerRadius)
                .solidColor(Utils.parseColor(bean.getLeagueColor(), ContextCompat.getColor(getContext(), R.color.grey_bb)))
                .build();
    }

    /**
     * Skips the call when either argument is null, keeping the previous background.
     */
    private void setBackgroundIfNotNull(View target, Drawable background) {
        if (target != null && background != null) {
            target.setBackground(background);
        }
    }

    /**
     * Must run on every rebind, since each step sets visibility and text for both outcomes.
     * scoreMatchTimeAnimSetStatus equal to 1 enables the clock update at the end. Other values
     * leave the clock with whatever visibility and flicker an earlier bind gave it.
     */
    public void bind(MatchScheduleListItemBean bean, BaseViewHolder holder, int position, int sortValue, boolean isCommonFollow, int scoreMatchTimeAnimSetStatus) {
        Constants.ScoreSetConstant.Companion Companion = Constants.ScoreSetConstant.Companion;
        int m = Companion.getScoreModel();
        System.out.println("scoreModel:" + m);
        // Model 0 shows the live icon and anchor and hides obz and the league label; any other
        // model does the reverse. updateLeagueLabel and updateAnchorAndVideo below can change
        // these visibilities again.
        if (m == 0) {
            findViewById(R.id.obz).setVisibility(View.GONE);
            //显示直播角标
            findViewById(R.id.n07).setVisibility(View.VISIBLE);
            //隐藏联赛
            findViewById(R.id.niv).setVisibility(View.GONE);
            findViewById(R.id.oj8).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.obz).setVisibility(View.VISIBLE);
            //隐藏直播角标
            findViewById(R.id.n07).setVisibility(View.GONE);
            //显示联赛
            findViewById(R.id.niv).setVisibility(View.VISIBLE);
            findViewById(R.id.oj8).setVisibility(View.GONE);
        }

        //提示、热门、热度
        updateHotTips(bean.getHasTips(),bean.getHasHot(),bean.getHotValue());
        updateLeagueLabel(bean, sortValue, isCommonFollow, position);

        // The hour-minute text is set first and replaced by the date-and-time form when league
        // display is off or the model is 0.
        TextView scoreTimeView = findViewById(R.id.niz);
        scoreTimeView.setText(TimeUtils.formatTime(bean.matchTime, hourMinuteFormat));
        if(!Companion.isShowLeague() || m==0){
            scoreTimeView.setText(TimeUtils.formatTime(bean.matchTime, dateTimeFormat));//02-29 20:00
        }

        //直播
        updateAnchorAndVideo(bean,holder);

        TextView halfScoreView = findViewById(R.id.r66);
        TextView scoreView = findViewById(R.id.r68);
        // A stored value above 0 always shows the half-time view and shows the second view unless
        // the match is waiting. With 0 or no stored value, both are hidden and updateScoreLabels
        // is not called, so their old text stays.
        int isShowScore = SpUtil.getInt("f_score_model", 0);
        if(isShowScore>0){
            ViewUtils.INSTANCE.setVisible(halfScoreView, true);
            if(bean.isWaiting()){
                ViewUtils.INSTANCE.setVisible(scoreView, false);
            } else {
                ViewUtils.INSTANCE.setVisible(scoreView, true);
            }
            updateScoreLabels(bean,halfScoreView,scoreView);
        } else {
            ViewUtils.INSTANCE.setVisible(halfScoreView, false);
            ViewUtils.INSTANCE.setVisible(scoreView, false);
        }

        //赛程状态
        bean.statusLable = ConstantStatusCode.getSCString(bean.matchTime, bean.status, bean.statusCode, (int) bean.timePlayed, bean.getTimeInjuryAdd(), 1);

        //比赛状态 如：未开赛、45+1'、半场
        TextView statusView = (TextView)findViewById(R.id.nix);
        statusView.setText(bean.statusLable);
        // Status 2 gets the red color. Any other status resets the color through the text
        // appearance style, which also clears red left by a recycled row.
        if (bean.status == 2) {
            statusView.setTextColor(AppUtils.getColor(R.color.color_ff4343));
        } else {
            statusView.setTextAppearance(R.style.skin_text_color_74829B_66FFFFFF);
        }

        //按状态文字决定是否显示闪烁时钟
        if (1 == scoreMatchTimeAnimSetStatus) {
            // Visibility and flicker take the same flag from shouldShowClock, so the clock never
            // flickers while hidden.
            FlickerClock timeClockView = findViewById(R.id.nq8);
            boolean running = MatchAdapterHelper.shouldShowClock(bean.statusLable);
            ViewUtils.INSTANCE.setVisible(timeClockView, running);
            timeClockView.setFlicker(running);
        }
    }

    /**
     * The label is hidden for common-follow rows and when league display is off; otherwise it is
     * visible unless the score model is 0. Text and background are refreshed only in that last
     * branch. For example, isCommonFollow false, league shown and model 1 give a visible label
     * with the localized name on a league-colored background.
     */
    private void updateLeagueLabel(MatchScheduleListItemBean bean, int sortValue, boolean isCommonFollow, int position) {
        TextView leagueLabelView = (TextView) findViewById(R.id.niv);
        int m = Constants.ScoreSetConstant.Companion.getScoreModel();
        if (sortValue != -1) {
            ViewUtils.INSTANCE.setVisible(leagueLabelView,false);
        } else {
            ViewUtils.INSTANCE.setVisible(leagueLabelView,true);
        }
        if(isCommonFollow){
            ViewUtils.INSTANCE.setVisible(leagueLabelView,false);
        } else {
            if(!Constants.ScoreSetConstant.Companion.isShowLeague()){
                ViewUtils.INSTANCE.setVisible(leagueLabelView,false);
            }else {
                if(m==0){
                    ViewUtils.INSTANCE.setVisible(leagueLabelView,false);
                }else {
                    ViewUtils.INSTANCE.setVisible(leagueLabelView,true);
                }

                // Picks among leagueName, tcLeagueName and enLeagueName according to the
                // configured language.
                leagueLabelView.setText(Utils.getLocalizedName(Constants.ScoreSetConstant.Companion.getLanguage(), bean.leagueName, bean.tcLeagueName, bean.enLeagueName, 0, position));
                try {
                    // Both branches yield the same rounded league-colored shape, with grey_bb as
                    // the fallback color. Any exception is printed and the label keeps its
                    // previous background.
                    if(bean.level == 1){
                        try {
                            Drawable bg = new ShapeBuilder()
                                    .shape(0)
                                    .topLeftRadius(cornerRadius)
                                    .topRightRadius(cornerRadius)
                                    .bottomLeftRadius(cornerRadius)
                                    .bottomRightRadius(cornerRadius)
                                    .solidColor(Utils.parseColor(bean.getLeagueColor(), ContextCompat.getColor(getContext(), R.color.grey_bb)))
                                    .build();
                            setBackgroundIfNotNull(leagueLabelView,new WeakReference<>(bg).get());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else{
                        WeakReference<Drawable> weakReference = new WeakReference<>(createLeagueBackground(bean));
                        try {
                            setBackgroundIfNotNull(leagueLabelView,weakReference.get());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    //bind 方法调用
    private void updateScoreLabels(MatchScheduleListItemBean bean, TextView halfScoreTimeView, TextView cornerView) {
        // Half-time text needs statusCode 2 or at least 20 together with a status of 1 or more.
        // Corner text is shown whatever the status. For example, statusCode 20, status 2,
        // half-time 1-0 and corners 5-3 in model 1 give "半1-0" and "角5-3".
        MatchScheduleTodayStatsResponseItemBean penalty = bean.penalty;
        int statusCode = bean.statusCode;

        //按比赛状态决定是否显示半场比分
        boolean halfCornerVisiable = statusCode == 2 || statusCode >= 20 ? true : false;
        int status = bean.status;
        if(status < 1){
            halfCornerVisiable = false;
        }

        int hostCorner, guestCorner;
        // Corner counts from penalty, when present, take precedence over the bean's own fields.
        if (penalty != null) {
            hostCorner = penalty.getHostCorner();
            guestCorner = penalty.getGuestCorner();
        } else {
            hostCorner = bean.hostCorner;
            guestCorner = bean.guestCorner;
        }

        String halfTimeString = halfCornerVisiable ? ("半" + bean.hostHalfScore + "-" + bean.guestHalfScore) : "";
        halfScoreTimeView.setText(halfTimeString);

        // In model 2 the second view shows the current score from MatchAdapterHelper.getScore
        // instead of corners; for example, 2 and 1 give "比分2-1".
        if(Constants.ScoreSetConstant.Companion.getScoreModel() == 2){
            StringBuilder score_snap_shot = new StringBuilder("");
            String hostScore = formatIntOrEmpty(MatchAdapterHelper.getScore(true, bean));
            String guestScore = formatIntOrEmpty(MatchAdapterHelper.getScore(false, bean));
            String score =  hostScore +"-"+ guestScore;
            score_snap_shot.append(score);
            cornerView.setText("比分"+score_snap_shot.toString());
        }else {
            String cornerString = "角" + hostCorner + "-" + guestCorner;
            cornerView.setText(cornerString);
        }
    }

    //bind 方法调用
    private void updateAnchorAndVideo(MatchScheduleListItemBean bean, BaseViewHolder holder) {
        // The anchor block runs first and sets the live icon's visibility from whether an anchor
        // exists. The video and animation checks below then decide again, so the icon ends hidden
        // unless a video or animation live applies.
        ScoreAnchor2View anchorView = (ScoreAnchor2View) findViewById(R.id.oj8);
        ImageView videoLiveView = findViewById(R.id.n07);

        //直播
        if (MatchFootballConfig.isAnchorEnabled()) {
            String anchorImg = bean.getAnchorImg();
            // Requires both a positive hasAnchor flag and a non-empty image URL. The click
            // listener is attached even when the anchor view is hidden.
            boolean hasAnchor = bean.getHasAnchor() > 0 && !TextUtils.isEmpty(anchorImg);
            anchorView.setVisibility(hasAnchor ? View.VISIBLE : View.GONE);
            if (hasAnchor) {
                //显示直播间
                anchorView.setAnchor(anchorImg);
            }
            // The living state follows status 2 whether or not an anchor is shown.
            anchorView.setLiving(2 == bean.getStatus());
            //没有直播间的时候显示直播图标
            if (hasAnchor) {
                videoLiveView.setVisibility(View.GONE);
            } else {
                videoLiveView.setVisibility(View.VISIBLE);
            }
            anchorView.setOnClickListener(v -> {
                RouterIntent.toMatchDetail(v.getContext(), bean.matchId, 1, "直播");
            });
        }

        // Video live counts only below status 3. The per-league switch then picks between showing
        // the video icon and hiding it.
        if (bean.isHasVideoLive() && bean.getStatus() < 3) {
            videoLiveView.setVisibility(View.VISIBLE);
            if (MatchFootballConfig.isVideoLiveEnabled(String.valueOf(bean.leagueId))) {
                //显示视频直播
                videoLiveView.setImageResource(R.mipmap.qb);
            } else {
                videoLiveView.setVisibility(View.GONE);
            }
        } else if (bean.isHasAnimLive()) {
            // With the anchor switch on, this branch keeps the visibility the anchor block set;
            // without it, the icon is shown.
            if (MatchFootballConfig.isAnimLiveEnabled()) {
                //显示动画直播
                videoLiveView.setImageResource(R.mipmap.q9);
                if (!MatchFootballConfig.isAnchorEnabled()) {
                    videoLiveView.setVisibility(View.VISIBLE);
                }
            } else {
                videoLiveView.setVisibility(View.GONE);
            }
        } else {
            videoLiveView.setVisibility(View.GONE);
        }
    }

    /**
     * The tips and hot markers show only when their feature switch is on and the flag is positive.
     * Heat above 9999 shows "9999+" in red with the Lottie animation in place of the icon. For
     * example, 10000 animates, while 9999 shows as plain text with the icon in the skin color.
     */
    private void updateHotTips(int hasTips, int hasHot, int hotValue) {
        //该比赛是否有提示
        if(MatchFootballConfig.isTipsEnabled()){
            ViewUtils.INSTANCE.setVisible(findViewById(R.id.ly),hasTips > 0);
        }else {
            ViewUtils.INSTANCE.setVisible(findViewById(R.id.ly),false);
        }
        //该比赛是否热门
        if(MatchFootballConfig.isHotEnabled()){
            ViewUtils.INSTANCE.setVisible(findViewById(R.id.owu),hasHot > 0);
        }else {
            ViewUtils.INSTANCE.setVisible(findViewById(R.id.owu),false);
        }

        TextView hotValueView = findViewById(R.id.n0e);
        ImageView hotIconView = findViewById(R.id.n09);
        LottieAnimationView hotAnimView = findViewById(R.id.n0l);
        //热度
        if (hotValue > 9999) {
            hotValueView.setText("9999+");
            hotValueView.setTextColor(Color.parseColor("#ff4343"));
            hotIconView.setVisibility(View.GONE);
            hotAnimView.setVisibility(View.VISIBLE);
            hotAnimView.playAnimation();
        } else {
            hotValueView.setText(hotValue + "");
            hotValueView.setVisibility(View.VISIBLE);
            hotIconView.setVisibility(View.VISIBLE);
            SkinCompatResources.v(hotValueView, R.style.skin_text_color_74829B_66FFFFFF, R.color.skin_74829B_66FFFFFF);
            hotAnimView.setVisibility(View.GONE);
        }
    }
}
