/*
 * Renders a basketball match row from the inflated layout r6u without a league badge. bind shows
 * either a video or animation icon or an anchor avatar, then the status text split across two
 * labels, the match time as HH:mm, and the tips and hot labels. The heat area obz is always
 * hidden. Every constructor calls initView, so the layout exists before any bind looks up its
 * children.
 */
package com.sollavex.jrkq.jrkq.ui.match.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.baselib.constant.RouterIntent;
import com.sollavex.jrkq.baselib.data.match.ConstantStatusCode;
import com.sollavex.jrkq.baselib.data.match.MatchScheduleListItemBean;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.baselib.utils.TimeUtils;
import com.sollavex.jrkq.baselib.utils.ViewUtils;
import com.sollavex.jrkq.common.widget.ScoreAnchor2View;
import com.sollavex.jrkq.config.match.MatchBasketballConfig;
import com.sollavex.jrkq.config.match.MatchFootballConfig;
import com.sollavex.jrkq.jrkq.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 篮球赛事view
 *
 */
public class ScoreBasketTopView extends FrameLayout {

    float cornerRadius = 0;
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
    private SimpleDateFormat timeOnlyFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public ScoreBasketTopView(Context context) {
        super(context);
        initView();
    }

    public ScoreBasketTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ScoreBasketTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.r6u, this);
        cornerRadius = ViewUtils.INSTANCE.dp2px(4);
    }

    /***
     * 更新提示信息显示
     * @param hasTips
     * @param hasHot
     * @param hotValue
     */
    private void updateTips(int hasTips, int hasHot, int hotValue) {
        // The tips and hot labels each show only when their config flag is on and the matching
        // count is positive.
        TextView ly = findViewById(R.id.ly);
        if (MatchFootballConfig.isShowTips()) {
            ViewUtils.INSTANCE.setupView(ly);
            ViewUtils.INSTANCE.setVisible(ly, hasTips > 0);
        } else {
            ViewUtils.INSTANCE.setVisible(ly, false);
        }

        TextView owu = findViewById(R.id.owu);
        if (MatchFootballConfig.isShowHot()) {
            ViewUtils.INSTANCE.setVisible(owu, hasHot > 0);
        } else {
            ViewUtils.INSTANCE.setVisible(owu, false);
        }

        // Every bind hides this heat area, whatever hotValue is passed in.
        View obz = findViewById(R.id.obz);
        obz.setVisibility(GONE);

    }

    /**
     * 绑定数据
     */
    public void bind(MatchScheduleListItemBean bean, BaseViewHolder helper,
                     int dx, boolean hidden, int listType) {

        updateVideoAndAnchor(bean, helper);
        updateStatus(bean, listType);

        // 显示时间
        TextView niz = findViewById(R.id.niz);
        helper.setText(R.id.niz,
                TimeUtils.INSTANCE.formatTime(bean.matchTime, timeOnlyFormat));

        // 更新提示信息
        updateTips(bean.getHasTips(), bean.getHasHot(), bean.getHotValue());

    }

    /***
     * 更新视频信息显示
     * @param bean
     * @param helper
     */
    protected void updateVideoAndAnchor(MatchScheduleListItemBean bean, BaseViewHolder helper) {

        // The video icon qb needs video live and a status below 3. Otherwise an animation live
        // shows ql only when the basketball config allows it. For example, a match with video at
        // status 3 falls through to the animation check.
        ImageView imgV = findViewById(R.id.n07);
        // 视频
        if (bean.isHasVideoLive() && bean.getStatus() < 3) {
            imgV.setImageResource(R.mipmap.qb);
            imgV.setVisibility(VISIBLE);
        } else if (bean.isHasAnimLive()) {
            if (MatchBasketballConfig.isShowAnimLive()) {
                imgV.setImageResource(R.mipmap.ql);
                imgV.setVisibility(VISIBLE);
            } else {
                imgV.setVisibility(GONE);
            }
        } else {
            imgV.setVisibility(GONE);
        }

        //主播
        if (MatchFootballConfig.isShowAnchor()) {
            ScoreAnchor2View anchorView = findViewById(R.id.oj8);

            String anchorImg = bean.getAnchorImg();
            boolean anchorShow = (bean.getHasAnchor() > 0) && !TextUtils.isEmpty(anchorImg);
            anchorView.setVisibility(anchorShow ? VISIBLE : GONE);
            if (anchorShow) {
                anchorView.setAnchor(anchorImg);
            }
            anchorView.setLiving(2 == bean.getStatus());

            int drawableId = R.id.n07;
            if (anchorShow) {
                helper.getView(drawableId).setVisibility(GONE);
            } else {
                boolean iconShow = (bean.isHasVideoLive() && bean.getStatus() < 3)
                        || (bean.isHasAnimLive() && MatchBasketballConfig.isShowAnimLive());
                helper.getView(drawableId).setVisibility(iconShow ? VISIBLE : GONE);
            }
            // The click listener is replaced on every bind, so it opens the detail page for the
            // current match with 2 and "直播".
            anchorView.setOnClickListener(v -> {
                RouterIntent.toMatchDetail(getContext(), bean.matchId, 2, "直播");
            });
        }
    }

    /**
     * The same split-and-color rule as the hot row applies. A two-part status text is split across
     * ndy and oj6, status 2 is shown in red, and listType 2 applies its style last.
     */
    public void updateStatus(MatchScheduleListItemBean bean, int listType) {
        TextView ndy = findViewById(R.id.ndy);
        TextView oj6 = findViewById(R.id.oj6);
        String text = ConstantStatusCode.getSCString(
                bean.matchTime,
                bean.status,
                bean.statusCode,
                (int) bean.timePlayed,
                bean.getTimeInjuryAdd(),
                2);
        String[] split = text.split(" ");
        if (split != null && split.length == 2) {
            ndy.setText(split[0]);
            oj6.setText(" " + split[1]);
        } else {
            ndy.setText(text);
            oj6.setText("");
        }
        // 比分状态
        if (bean.status == 2) {
            ndy.setTextColor(AppUtils.getColor(R.color.color_ff4343));
        } else {
            ndy.setTextAppearance(R.style.skin_text_color_9ba7bd_66ffffff);
        }
        if (listType == 2) {
            ndy.setTextAppearance(R.style.skin_text_color_74829B_66FFFFFF);
        }
    }

}
