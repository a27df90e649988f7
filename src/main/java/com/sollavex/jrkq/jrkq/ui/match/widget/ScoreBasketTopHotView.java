/*
 * Renders a "hot" basketball match row from the inflated layout r6s. bind sets the league name on
 * a rounded colored badge, splits the status text across two labels, shows the match time as
 * HH:mm, and updates the tips, hot and heat indicators. Every constructor calls initView, which
 * inflates the layout and sets cornerRadius. The badge backgrounds built later read cornerRadius,
 * so they rely on initView having run first.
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
import com.sollavex.jrkq.baselib.data.match.ConstantStatusCode;
import com.sollavex.jrkq.baselib.data.match.MatchScheduleListItemBean;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.baselib.utils.TimeUtils;
import com.sollavex.jrkq.baselib.utils.ViewUtils;
import com.sollavex.jrkq.common.widget.ShapeBuilder;
import com.sollavex.jrkq.config.match.MatchFootballConfig;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.common.utils.Utils;
import com.sollavex.jrkq.jrkq.utils.Constants;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 篮球热门赛事view
 * <p>
 *
 */
public class ScoreBasketTopHotView extends FrameLayout {


    /**
     * This stays 0 until initView replaces it with 4dp. All four badge corners use this value.
     */
    float cornerRadius = 0;

    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
    /**
     * bind passes this format to TimeUtils.formatTime for the match time label.
     */
    private SimpleDateFormat timeOnlyFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());


    public ScoreBasketTopHotView(Context context) {
        super(context);
        initView();
    }

    public ScoreBasketTopHotView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ScoreBasketTopHotView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }



    /**
     * 创建背景
     */
    private Drawable createBackground(MatchScheduleListItemBean item) {
        // A shape with four equal corners of cornerRadius, filled with the color from
        // parseLeagueColor.
        return new ShapeBuilder()
                .setShape(0)
                .setTopLeftRadius(cornerRadius)
                .setTopRightRadius(cornerRadius)
                .setBottomLeftRadius(cornerRadius)
                .setBottomRightRadius(cornerRadius)
                .setSolidColor(parseLeagueColor(item.getLeagueColor()))
                .build();
    }

    /**
     * 解析联赛颜色
     */
    private int parseLeagueColor(String color) {
        // Empty values and the two exact grey strings give #F48D32. Other values are parsed with
        // the same orange as the fallback. The comparison is case-sensitive, so "#eeeeee" becomes
        // orange at once, while "#EEEEEE" goes through Utils.parseColor.
        if (TextUtils.isEmpty(color) ||
                color.equals("#E0E0E0") ||
                color.equals("#eeeeee")) {
            return Color.parseColor("#F48D32");
        }
        return Utils.parseColor(color, Color.parseColor("#F48D32"));
    }

    /**
     * The layout must be inflated before any findViewById in the bind methods can find its
     * children.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.r6s, this);
        cornerRadius = ViewUtils.INSTANCE.dp2px(4);
    }

    /**
     * 安全地设置背景
     */
    private void setBackgroundSafely(View view, Drawable drawable) {
        // A null view or drawable leaves the existing background unchanged.
        if (view != null && drawable != null) {
            view.setBackground(drawable);
        }
    }

    /***
     * 处理联赛名称显示
     * @param bean
     * @param helper
     * @param postion
     * @param hidden
     */
    private void setLeagueName(MatchScheduleListItemBean bean, BaseViewHolder helper, int postion, boolean hidden) {
        TextView niv = findViewById(R.id.niv);
        if (hidden) {
            ViewUtils.INSTANCE.setVisible(niv, false);
        } else {
            ViewUtils.INSTANCE.setVisible(niv, true);
            helper.setText(R.id.niv, Utils.getLeagueName(Constants.ScoreBasketballSet.INSTANCE.getNameType(), bean.leagueName, bean.tcLeagueName, bean.enLeagueName, 0, postion));
            // Exceptions while building or setting the badge are printed and swallowed, so a bad
            // color still lets the rest of bind run.
            try {
                // Level 1 leagues use the raw league color with grey_bb as the fallback. Other
                // levels go through parseLeagueColor, which also maps empty and specific grey
                // values to orange.
                if (bean.level == 1) {
                    try {
                        Drawable background = new ShapeBuilder()
                                .setShape(0)
                                .setTopLeftRadius(cornerRadius)
                                .setTopRightRadius(cornerRadius)
                                .setBottomLeftRadius(cornerRadius)
                                .setBottomRightRadius(cornerRadius)
                                .setSolidColor(Utils.parseColor(bean.getLeagueColor(), ContextCompat.getColor(getContext(), R.color.grey_bb)))
                                .build();

                        WeakReference<Drawable> drawableWeakReference = new WeakReference<>(background);
                        setBackgroundSafely(niv, drawableWeakReference.get());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    WeakReference<Drawable> weakReference = new WeakReference<>(
                            createBackground(bean)
                    );
                    try {
                        setBackgroundSafely(niv, weakReference.get());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /***
     * 更新提示信息显示
     * @param hasTips
     * @param hasHot
     * @param hotValue
     */
    private void updateTips(int hasTips, int hasHot, int hotValue) {
        TextView ly = findViewById(R.id.ly);
        // The tips label shows only when the config flag is on and hasTips is positive. The hot
        // label below follows the same rule with hasHot.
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


        // 处理热度值
        TextView n0e = findViewById(R.id.n0e);
        ImageView n09 = findViewById(R.id.n09);
        LottieAnimationView n0l = findViewById(R.id.n0l);
        // Values above 9999 show a red "9999+" with the Lottie animation in place of the static
        // icon. Smaller values show the number and reapply the skin color, which undoes the red
        // left by an earlier bind.
        if (hotValue > 9999) {
            n0e.setText("9999+");
            n0e.setTextColor(Color.parseColor("#ff4343"));
            n09.setVisibility(View.GONE);
            n0l.setVisibility(VISIBLE);
            n0l.playAnimation();
        } else {
            n0e.setText("" + hotValue);
            n0e.setVisibility(View.VISIBLE);
            SkinCompatResources.v(n0e, R.style.skin_text_color_74829B_66FFFFFF, R.color.skin_74829B_66FFFFFF);
            n09.setVisibility(View.VISIBLE);
            n0l.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定数据
     */
    public void bind(MatchScheduleListItemBean bean, BaseViewHolder helper,
                     int dx, boolean hidden, int listType) {
        // hidden is passed straight through, so a hidden league label skips the badge background
        // work.
        setLeagueName(bean, helper, dx, hidden);
        updateStatus(bean, listType);

        // 显示时间
        TextView niz = findViewById(R.id.niz);
        helper.setText(R.id.niz,
                TimeUtils.INSTANCE.formatTime(bean.matchTime, timeOnlyFormat));

        // 更新提示信息
        updateTips(bean.getHasTips(), bean.getHasHot(), bean.getHotValue());

    }

    /**
     * getSCString is always called with a final argument of 2. When its text splits on spaces into
     * exactly two parts, the first part goes to ndy and the second goes to oj6 with a leading
     * space, so "A B" becomes "A" and " B". With any other number of parts, the whole text goes to
     * ndy and oj6 is cleared.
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
