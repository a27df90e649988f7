/*
 * Renders one basketball match row in a list and fills in its odds and heat count. bind fills the
 * header parts inherited from ScoreBasketHostStartView, then calls bindContent, which runs
 * updateOdds before it updates the heat display. updateOdds picks the handicap item through
 * getOdsItem and takes one of two paths. For listType 2 with status 1 it fills the detailed
 * handicap and total columns. In the other cases that reach the end, it fills the two summary
 * cells oo4g and oo4j, compares them with the values the BasketBallOdsManager saved before, and
 * saves the new ones. The oddsDetachListener field carries the manager from one bind to the detach
 * event.
 */
package com.sollavex.jrkq.jrkq.ui.match.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;
import com.sollavex.jrkq.baselib.data.match.MatchOdsBean;
import com.sollavex.jrkq.baselib.data.match.MatchOdsItemBean;
import com.sollavex.jrkq.baselib.data.match.MatchScheduleListItemBean;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.baselib.utils.DefaultV;
import com.sollavex.jrkq.baselib.utils.ViewUtils;
import com.sollavex.jrkq.config.BaseConfig;
import com.sollavex.jrkq.config.ConfigId;
import com.sollavex.jrkq.config.match.MatchConfig;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.common.utils.Utils;
import com.sollavex.jrkq.jrkq.ui.t.ui.basketball.BasketBallOdsManager;
import com.sollavex.jrkq.jrkq.utils.Constants;
import com.sollavex.jrkq.jrkq.utils.YPanTransformation;
import com.sollavex.jrkq7.loglib.Logan;

/**
 * 篮球赛事view
 *
 */
public class ScoreBasketNotStartView extends ScoreBasketHostStartView {
    /**
     * Listener added by the most recent updateOdds call. It is kept so that the next call can
     * remove it before adding its own, which leaves at most one such listener on the view.
     */
    private OnAttachStateChangeListener oddsDetachListener;

    public ScoreBasketNotStartView(Context context) {
        super(context);
    }

    public ScoreBasketNotStartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScoreBasketNotStartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /***
     * 获取相应的赔率数据
     * @param ods
     * @param type
     * @param status
     * @return
     */
    private MatchOdsItemBean getOdsItem(MatchOdsBean ods, int type, int status) {
        // Odds types 1, 2 and 3 map to the pairs _121/_1, _128/_2 and _122/_3. When status is 2,
        // the first of the pair is returned even if it is null. For any other status, the first is
        // used if present and the second otherwise. For example, type 2 with status 1 and a null
        // _128 returns _2. Any other type returns null.
        if (null == ods) {
            return null;
        }
        if (type == 1) {
            if (status == 2) {
                return ods.get_121();
            } else {
                if (null != ods.get_121()) {
                    return ods.get_121();
                }
                return ods.get_1();
            }
        }
        if (type == 2) {
            if (status == 2) {
                return ods.get_128();
            } else {
                if (null != ods.get_128()) {
                    return ods.get_128();
                }
                return ods.get_2();
            }
        }

        if (type == 3) {
            if (status == 2) {
                return ods.get_122();
            } else {
                if (null != ods.get_122()) {
                    return ods.get_122();
                }
                return ods.get_3();
            }
        }
        return null;
    }

    /***
     * 处理联赛名称显示
     * @param bean
     * @param helper
     * @param postion
     * @param hidden
     */
    private void setLeagueName(MatchScheduleListItemBean bean, BaseViewHolder helper, int postion, boolean hidden) {

        // bind in this class always passes hidden as false. The league text color falls back to
        // bg_fd5b5b when the league color cannot be parsed.
        TextView niv = findViewById(R.id.niv);
        if (hidden) {
            ViewUtils.INSTANCE.setVisible(niv, false);
        } else {
            ViewUtils.INSTANCE.setVisible(niv, true);
            helper.setText(R.id.niv, Utils.getLeagueName(Constants.ScoreBasketballSet.INSTANCE.getNameType(), bean.leagueName, bean.tcLeagueName, bean.enLeagueName, 0, postion));
            helper.setTextColor(R.id.niv, Utils.parseColor(bean.getLeagueColor(), ContextCompat.getColor(getContext(),R.color.bg_fd5b5b)));
        }
    }

    /***
     * 更新赔率信息
     * @param bean
     * @param listType
     * @param _ballBallOdsManager
     */
    private void updateOdds(MatchScheduleListItemBean bean, int listType, BasketBallOdsManager _ballBallOdsManager) {

        // Each of these early returns leaves every odds cell and the detach listener as they were
        // from the previous bind.
        if (!BaseConfig.isMenuEnabled(ConfigId.getId348())) {
            return;
        }
        if (null == bean) {
            return;
        }
        if(!MatchConfig.isShowOdds())
        {
            return;
        }

        // Without a supplied manager, a fresh one is made for this call only, so nothing it saves
        // is shared with later binds.
        BasketBallOdsManager ballBallOdsManager = _ballBallOdsManager;
        if (null == ballBallOdsManager)
            ballBallOdsManager = new BasketBallOdsManager();

        //大小球
        TextView ooam = findViewById(R.id.oam);
        TextView ooj1 = findViewById(R.id.oj1);
        TextView ooj0 = findViewById(R.id.oj0);
        TextView ooj7 = findViewById(R.id.oj7);

        //让球
        TextView oo4g = findViewById(R.id.o4g);
        TextView oo4j = findViewById(R.id.o4j);
        TextView ooaz = findViewById(R.id.oaz);
        TextView oax = findViewById(R.id.oax);
        TextView ooa2 = findViewById(R.id.oa2);
        TextView ooar = findViewById(R.id.oar);

        // This effectively final copy is needed so the anonymous listener can capture the chosen
        // manager.
        BasketBallOdsManager finalBallBallOdsManager = ballBallOdsManager;
        // Each call replaces the listener of the previous call. On detach, it clears oo4g and oo4j
        // through the manager it captured.
        this.removeOnAttachStateChangeListener(oddsDetachListener);
        this.addOnAttachStateChangeListener(oddsDetachListener = new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                Logan.log("0xmatchhPush", "onViewAttachedToWindow");
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                Logan.log("0xmatchhPush", "onViewDetachedFromWindow");
                if (null != finalBallBallOdsManager) {
                    finalBallBallOdsManager.clear(oo4g);
                    finalBallBallOdsManager.clear(oo4j);
                }
            }
        });

        // Clearing all eight detail columns first means that a recycled row in listType 2 shows no
        // text from an earlier match in any column the branches below do not refill.
        if (listType == 2) {
            ooam.setText("");
            ooj1.setText("");
            ooj0.setText("");
            ooj7.setText("");
            ooaz.setText("");
            oax.setText("");
            ooa2.setText("");
            ooar.setText("");
        }


        int status = bean.getStatus();

        //让球
        String leftStr = "";
        String rightStr = "";
        MatchOdsItemBean ods_1 = getOdsItem(bean.getOds(), 1, status);
        if (null != ods_1) {
            // An active value of "0" puts "封" on both sides, and those sides are later drawn in
            // black.
            if (!"0".equals(ods_1.getActive())) {
                // Only listType 1 with status 2, 3 or 4 reaches the summary cells here.
                // YPanTransformation.isLeftSide picks the side that gets the value. Status 2 uses
                // getOvalue and statuses 3 and 4 use ovalue0Slash, and the other side stays empty.
                if ((status == 2 || status == 3 || status == 4) && listType == 1) {
                    if (YPanTransformation.isLeftSide(ods_1.getOvalue())) {
                        leftStr = status == 2 ? ods_1.getOvalue() : ods_1.ovalue0Slash;
                        rightStr = "";
                    } else {
                        leftStr = "";
                        rightStr = status == 2 ? ods_1.getOvalue() : ods_1.ovalue0Slash;
                    }
                } else {
                    // Every case in this branch returns at the end, so the summary cells and
                    // saveOdds are skipped. Only status 1 with listType 2 fills the columns. For
                    // example, status 1 with listType 1 returns without writing anything.
                    if (status == 1 && listType == 2) {
                        if (YPanTransformation.isLeftSide(ods_1.getOvalue())) {
                            ooaz.setText(YPanTransformation.format(ods_1.getOvalue()));
                            oax.setText("");
                        } else {
                            ooaz.setText("");
                            oax.setText(YPanTransformation.format(ods_1.getOvalue()));
                        }

                        ooa2.setText(ods_1.getValueForType1());
                        ooar.setText(ods_1.getValueForType2());

                        //大小球
                        MatchOdsItemBean ods_3 = getOdsItem(bean.getOds(), 3, status);
                        if (null != ods_3) {
                            // Both cells show the same line value, with the prefix "大" in one and
                            // "小" in the other.
                            ooam.setText("大" + ods_3.getOvalue());
                            ooj1.setText("小" + ods_3.getOvalue());

                            ooj0.setText(ods_3.getValueForType1());
                            ooj7.setText(ods_3.getValueForType2());

                        }
                    }
                    return;
                }
            } else {
                leftStr = "封";
                rightStr = "封";
            }
        }


        // This point is reached when there is no handicap item (both sides empty), when the item
        // is inactive, or when listType is 1 and status is 2 to 4.
        if (null != oo4g && null != oo4j) {
            if ("封".equals(leftStr)) {
                oo4g.setTextColor(AppUtils.getColor(R.color.black));
            } else {
                oo4g.setTextColor(AppUtils.getColor(R.color.color_fe9100));
            }
            if ("封".equals(rightStr)) {
                oo4j.setTextColor(AppUtils.getColor(R.color.black));
            } else {
                oo4j.setTextColor(AppUtils.getColor(R.color.color_fe9100));
            }
            oo4g.setText(YPanTransformation.format(leftStr));
            oo4j.setText(YPanTransformation.format(rightStr));
            // The comparison runs before saveOdds, so it sees the values from the previous bind of
            // this match id. Element 0 colors the left cell and element 2 colors the right cell,
            // while element 1 is only logged.
            int[] states = ballBallOdsManager.compareOdds(bean.getMatchId(), 1, leftStr, "0", rightStr);
            ballBallOdsManager.setOddsColor(oo4g, states[0]);
            ballBallOdsManager.setOddsColor(oo4j, states[2]);

            Logan.log("0xmatchhPush", "/gName=" + DefaultV.orEmpty(bean.getGuestTeamName()) + "/hName=" + DefaultV.orEmpty(bean.getHostTeamName()) + "/color1=" + states[0] + "/color2=" + states[1] + "/color3=" + states[2]);
            // The current values are stored last, so the next bind compares against them.
            ballBallOdsManager.saveOdds(bean.getMatchId(), 1, leftStr, "0", rightStr);

        }
    }

    @Override
    public void bind(MatchScheduleListItemBean bean, BaseViewHolder helper, int dx, int type, BasketBallOdsManager ballBallOdsManager) {

        // The header parts are filled before bindContent, so the odds and heat updates run after
        // the row's team and league info is in place.
        setLeagueName(bean, helper, dx, false);
        setJcView(bean);
        updateFocusButton(bean, helper, dx);
        updateTeamInfo(bean, helper, dx);
        // ooaa is deselected on every bind so that a recycled row does not keep a selected state
        // from another match.
        TextView ooaa = findViewById(R.id.oaa);
        ooaa.setSelected(false);

        bindContent(bean, helper, dx, type, ballBallOdsManager);
    }

    @Override
    int getLayoutId() {
        // r6b is the layout this subclass supplies to its parent in place of the parent's own
        // layout.
        return R.layout.r6b;
    }

    @Override
    protected void bindContent(MatchScheduleListItemBean bean, BaseViewHolder helper, int dx, int type, BasketBallOdsManager ballBallOdsManager) {
        updateOdds(bean, type, ballBallOdsManager);
        View obz = findViewById(R.id.obz);
        obz.setVisibility(VISIBLE);
        //更新热度显示
        int hotNumInt = bean.getHotValue();

        TextView n0e = findViewById(R.id.n0e);
        ImageView n09 = findViewById(R.id.n09);
        LottieAnimationView n0l = findViewById(R.id.n0l);
        // Values above 9999 show "9999+" in red, hide the static icon and play the Lottie
        // animation, so 12000 shows as "9999+". Smaller values show the plain number. They also
        // reapply the skin color, which resets red text left by an earlier bind, and hide the
        // animation.
        if (hotNumInt > 9999) {
            n0e.setText("9999+");
            n0e.setTextColor(Color.parseColor("#ff4343"));
            n09.setVisibility(View.GONE);
            n0l.setVisibility(VISIBLE);
            n0l.playAnimation();
        } else {
            n0e.setText("" + hotNumInt);
            n0e.setVisibility(View.VISIBLE);
            SkinCompatResources.v(n0e, R.style.skin_text_color_74829B_66FFFFFF, R.color.skin_74829B_66FFFFFF);
            n09.setVisibility(View.VISIBLE);
            n0l.setVisibility(View.GONE);
        }
    }
}
