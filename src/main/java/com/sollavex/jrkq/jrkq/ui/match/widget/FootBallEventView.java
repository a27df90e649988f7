/*
 * Shows a slide-in card for live football match events that arrive over an event bus, and plays
 * the matching sound, animation and vibration cues. observeEvents must run first: it sets the
 * match id, loads the alert preferences and fills the type-to-icon map, then subscribes so each
 * posted EventPhraseBean reaches showEventPhrase. That method filters by match and event type,
 * builds a title and a value, and hands them to showEvent. showEvent fills one of two side panels,
 * chosen by team, and slides it in through slideEventLayout. A delayed callback per panel on the
 * shared handler slides that panel back out five seconds after its latest event.
 */
package com.sollavex.jrkq.jrkq.ui.match.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.baselib.api.MatchHttpApi;
import com.sollavex.jrkq.common.im.entity.EventPhraseBean;
import com.sollavex.jrkq.common.utils.SpUtil;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.ui.score.ui.anima.AnimationViewUtils;
import com.sollavex.jrkq.jrkq.utils.Constants;
import com.sollavex.jrkq7.loglib.Logan;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class FootBallEventView extends LinearLayout {

    public FootBallEventView(Context context) {
        super(context);
        initView();
    }

    public FootBallEventView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FootBallEventView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Created without a looper argument, so it posts to the looper of the thread that constructs
     * the view, and the slide-back callbacks run there.
     */
    Handler handler = new Handler();
    /**
     * Holds the panel last picked by slideEventLayout; showEvent reads it right after sliding and
     * uses it as the cancellation token for that side.
     */
    LinearLayout activeLayout;
    private TextView titleView;
    private TextView valueView;
    private ImageView iconView;
    private MatchHttpApi matchApi = new MatchHttpApi();

    /**
     * Stays 0 until observeEvents sets it, so before then only events that also carry match id 0
     * get through.
     */
    int matchId=0;

    // 事件类型对应的图标
    Map<Integer,Drawable> drawables=new HashMap<>();

    /**
     * Team 1 animates the panel R.id.now and any other team value animates R.id.noe, in mirrored
     * directions. Mode 1 slides the panel in from 102 dp off to its side to offset 0, and any
     * other mode slides it back out. Offsets in dp are multiplied by the display density and 0.5
     * is added: at density 2, team 1 with mode 1 animates translationX from -203.5 px to 0.5 px
     * over 600 ms.
     */
    private  void slideEventLayout(int orientation, int mode){
        float lef=0f;
        float right=0f;
        if(orientation==1){
            activeLayout=contentView.findViewById(R.id.now);
             if(mode==1){
                 lef=-102;
                 right=0;
             }else{
                 lef=0;
                 right=-102;
             }
        }else {
            activeLayout=contentView.findViewById(R.id.noe);
            if(mode==1){
                lef=102;
                right=0;
            }else {
                lef=0;
                right=102;
            }
        }

        float scale = getContext().getResources().getDisplayMetrics().density;
        ObjectAnimator objectAnimator= ObjectAnimator.ofFloat(activeLayout, "translationX",lef*scale+0.5f,right*scale+0.5f);
        AnimatorSet animatorSet=new AnimatorSet();

        animatorSet.setDuration(600);
        animatorSet.play(objectAnimator);
        animatorSet.start();

    }

    private void showEventPhrase(EventPhraseBean phraseBean) {


        // Events for other matches are ignored, and so are types other than corner 30, yellow 18,
        // red-yellow 21, red 22 and goal 9, all before anything is logged.
        if(phraseBean==null){
            return;
        }
        if (phraseBean.getMatchId() != matchId)
            return;
        int orientation = phraseBean.getTeam();
        int typeId = phraseBean.getTypeId();
        boolean isCheck=true;
        if(typeId!=30&&
                typeId!=18&&
                typeId!=21&&
                typeId!=22&&
                typeId!=9)
        {
            isCheck=false;
        }
        if(!isCheck){
            return;
        }

        Logan.debug(" 读取到足球推送事件",   phraseBean);

        Drawable drawable = drawables.get(typeId);
        String title;
        String value = "";

        if(typeId == 30){//角球
            title = "角球";
            value = phraseBean.getContent().replace("角球","");
            // Corner and yellow-card events pass the type filter but are dropped here when their
            // alert preference is off; red-yellow, red and goal events are always shown.
            if(!cornerKickWarn){
                return;
            }
        } else if (typeId==18) {//黄牌
            title = "黄牌";
            value = phraseBean.getContent().replace("黄牌，全场","");
            if(!yellowCardWarn){
                return;
            }
        }else if (typeId==21) {//红黄牌
            title = "红黄牌";
            value = phraseBean.getContent().replace("黄牌，全场","");
        } else if (typeId== 22) {//红牌
            title = "红牌";
            value = phraseBean.getContent().replace("红牌，全场","");
        }else if(typeId==9){//进球
            title = "进球";
            // content2 is split as home-guest, e.g. "2-1", and the card shows the total goals,
            // here 3. A value without '-' or with non-numeric parts throws from the array index or
            // from parseLong.
            String[] scoreList= phraseBean.getContent2().split("-");
            long homeScore = Long.parseLong(scoreList[0]);
            long guestScore = Long.parseLong(scoreList[1]);
            long totalScore = (homeScore + guestScore);//总分
            value = String.valueOf(totalScore);
        }else{
            title="";
        }
        // The team value decides which side panel is filled; the drawable is null only if
        // observeEvents has not filled the map yet.
        showEvent(orientation, title, value, drawable);

        playEventAnimation(typeId);
    }

    boolean cornerKickWarn;
    boolean yellowCardWarn;
    View contentView;

    boolean goalVibration;
    String scoreVoiceType;
    boolean redCardVoice;
    boolean redCardVibration;
    Button testButton;
    /**
     * Bound to the button in initView. It builds a corner event for the current match and picks
     * team 0 or 1 from the parity of the current epoch second, so it shows only when corner alerts
     * are enabled.
     */
    private void sendTestGoal(View v) {
        EventPhraseBean phraseBean=new EventPhraseBean();
        phraseBean.setMatchId(this.matchId);
        phraseBean.setContent("角球第4球");
        phraseBean.setTeam((int)(new Date().getTime()/1000%2));
        phraseBean.setTypeId(30);
        showEventPhrase(phraseBean);
    }

    /**
     * Target of the method reference that observeEvents registers with the event bus.
     */
    private void onEventPhrase(EventPhraseBean phraseBean) {
                showEventPhrase(phraseBean);
    }

    /**
     * Mode 2 slides that side's panel back off screen; it runs from the delayed callback that
     * showEvent posts.
     */
    private void resetLayout(int orientation){
        slideEventLayout(orientation, 2);
    }

    /**
     * Each call looks up the title, value and icon views of the chosen side again, so these fields
     * always point at the most recently used panel.
     */
    private void showEvent(final int orientation,
                           String title,
                            String value,
                            Drawable drawable) {
        if (orientation == 1) {
            this.titleView = contentView.findViewById(R.id.no4);
            this.valueView = contentView.findViewById(R.id.no6);
            this.iconView= contentView.findViewById(R.id.no8);
        } else {
            this.titleView = contentView.findViewById(R.id.nol);
            this.valueView = contentView.findViewById(R.id.nob);
            this.iconView= contentView.findViewById(R.id.no9);

        }
        titleView.setText(title);
        valueView.setText(value);
        iconView.setBackground(drawable);

        // Must come before activeLayout is read below, because slideEventLayout is what sets it to
        // this side's panel.
        slideEventLayout(orientation, 1);

        // Cancels this side's pending slide-back, so the card stays up for five seconds after the
        // most recent event on that side.
        LinearLayout token = activeLayout;
        handler.removeCallbacksAndMessages(token);

        handler.postAtTime(() -> {
            resetLayout(orientation);
        }, token, SystemClock.uptimeMillis() + 5000);
    }

    /**
     * Corner, yellow and red-yellow play the same raw animation every time. Red card plays its own
     * resource and vibrates only when the matching preferences are on. The goal sound comes from
     * the stored voice type, and a resource id of 0 means no sound.
     */
    private void playEventAnimation(int typeId) {
        if(typeId==30){
            int animationId = R.raw.f_goal_corners;
            AnimationViewUtils.play(animationId);
        }else   if (typeId==18){

            int animationId = R.raw.f_goal_corners;
            AnimationViewUtils.play(animationId);
        }
        else   if (typeId==21){

            int animationId = R.raw.f_goal_corners;
            AnimationViewUtils.play(animationId);
        }
        else   if (typeId== 22){

            if(redCardVoice){
                int animationId = R.raw.f_goal_redcard;
                AnimationViewUtils.play(animationId);
            }
            if(redCardVibration){
                AnimationViewUtils.vibrate();
            }
        }
        else   if (typeId==9){

            int animationId=AnimationViewUtils.getVoiceResId(scoreVoiceType);
            if(animationId!=0){
                AnimationViewUtils.play(animationId);
            }
            if(goalVibration){
                AnimationViewUtils.vibrate();
            }
        }
    }

    public void initView(){
        // With attachToRoot true, inflate returns this view itself, so contentView is the same
        // object that every findViewById call searches.
        this.contentView = LayoutInflater.from(getContext()).inflate(R.layout.r1y, this, true);
        // Both panels are raised above their siblings so the sliding cards draw on top of the rest
        // of the layout.
        contentView.findViewById(R.id.now).bringToFront();
        contentView.findViewById(R.id.noe).bringToFront();
        testButton=contentView.findViewById(R.id.non);
        testButton.setOnClickListener(v -> sendTestGoal(v));
    }
    /**
     * The observer is tied to the given owner's lifecycle; calling this again adds a second
     * observer, so each event would then be handled twice.
     */
    public void observeEvents(LifecycleOwner lifecycleOwner, int matchId){
        this.matchId= matchId;

        // Preferences are read once here, so later changes apply only on the next call.
        scoreVoiceType = SpUtil.getString("FOOTBALL_GET_SCORE_VOICE_TYPE", "Voice_Silence");

        Constants.ScoreSetConstant.Companion scoreSetConstant = Constants.ScoreSetConstant.Companion;

        goalVibration = SpUtil.getBoolean("FOOTBALL_GOAL_VIBRATION", scoreSetConstant.getGoalVibration());//震动状态
        redCardVoice = SpUtil.getBoolean("FOOTBALL_RED_VOICE", scoreSetConstant.getRedVoice());//红牌语音提示
        redCardVibration = SpUtil.getBoolean("FOOTBALL_RED_VIBRATION", scoreSetConstant.getRedVibration());//红牌震动状态
        cornerKickWarn= SpUtil.getBoolean("f_cornerkick_warn", scoreSetConstant.getCornerKickWarn());//角球提醒
        yellowCardWarn=SpUtil.getBoolean("f_yellow_card_warn", scoreSetConstant.getYellowCardWarn());//黄牌提醒

        // The keys match the type ids that showEventPhrase accepts, so every accepted event finds
        // its icon.
        drawables.put(30, getResources().getDrawable(R.mipmap.g7));//角球
        drawables.put(18, getResources().getDrawable(R.mipmap.oz));//黄牌
        drawables.put(21, getResources().getDrawable(R.mipmap.gb));//红黄牌
        drawables.put(22, getResources().getDrawable(R.mipmap.oo));// 红牌
        drawables.put(9, getResources().getDrawable(R.mipmap.nb));//进球
        LiveEventBus.get("eventPhrase", EventPhraseBean.class)
                .observe(lifecycleOwner, this::onEventPhrase);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


}
