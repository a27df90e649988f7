/*
 * Binds one basketball match row that shows the live score, the score difference and total, one
 * pair of odds texts and a heat counter. bind runs the shared header steps from
 * ScoreBasketHostStartView and then bindContent. bindContent computes both scores once with
 * getTeamScore and passes them to updateScoreDiff and updateScoreViews. Odds text is picked by
 * pickOdsItem, coloured through BasketBallOdsManager and then saved back into it. A detach
 * listener kept in oddsDetachListener removes the two odds views from that manager when the row
 * leaves the window.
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
import com.sollavex.jrkq.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.sollavex.jrkq.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.baselib.utils.DefaultV;
import com.sollavex.jrkq.baselib.utils.StringParser;
import com.sollavex.jrkq.baselib.utils.ViewUtils;
import com.sollavex.jrkq.common.utils.StringUtils;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.common.utils.Utils;
import com.sollavex.jrkq.jrkq.ui.t.ui.MatchAdapterHelper;
import com.sollavex.jrkq.jrkq.ui.t.ui.basketball.BasketBallOdsManager;
import com.sollavex.jrkq.jrkq.utils.Constants;
import com.sollavex.jrkq.jrkq.utils.YPanTransformation;
import com.sollavex.jrkq7.loglib.Logan;

public class ScoreBasketHadStartView extends ScoreBasketHostStartView {
    /**
     * Kept so the next bindContent can unregister the listener the previous bind added; it is null
     * before the first bind.
     */
    private OnAttachStateChangeListener oddsDetachListener;

    public ScoreBasketHadStartView(Context context) {
        super(context);
    }

    public ScoreBasketHadStartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScoreBasketHadStartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Chooses the odds entry for a market id: 1, 2 and 3 map to _121, _128 and _122. While status
     * is 2 only that entry is used, even if it is null. For any other status it falls back to _1,
     * _2 or _3. For example, status 3 with _121 null returns _1. Any other id, or a null ods,
     * gives null.
     */
    private MatchOdsItemBean pickOdsItem(MatchOdsBean ods, int id, int status) {
        if (ods == null) return null;
        if (id == 1) {
            if (status == 2) {
                return ods.get_121();
            } else {
                return ods.get_121() != null ? ods.get_121() : ods.get_1();
            }
        }
        if (id == 2) {
            if (status == 2) {
                return ods.get_128();
            } else {
                return ods.get_128() != null ? ods.get_128() : ods.get_2();
            }
        }
        if (id == 3) {
            if (status == 2) {
                return ods.get_122();
            } else {
                return ods.get_122() != null ? ods.get_122() : ods.get_3();
            }
        }
        return null;
    }

    /**
     * Replaces the base bind rather than extending it: it adds the league name, marks the status
     * text selected and does not call updateLiveIcons.
     */
    @Override
    public void bind(MatchScheduleListItemBean item, BaseViewHolder holder, int hiddenTeamRank, int position, BasketBallOdsManager manager) {
        updateLeagueName(item, holder, hiddenTeamRank, false);
        setJcView(item);
        updateFocusButton(item, holder, hiddenTeamRank);
        updateTeamInfo(item, holder, hiddenTeamRank);
        TextView tvStatus = (TextView) findViewById(R.id.oaa);
        tvStatus.setSelected(true);
        bindContent(item, holder, hiddenTeamRank, position, manager);
    }

    /**
     * Returns the larger of the current period's score and the match-level score for one side, so
     * a lagging source cannot lower the display. For example, a period value of 45 and
     * hostTeamScore of 47 give 47. A null item gives 0.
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
     * Maps null or -1 to "0". Callers here pass autoboxed ints, so only the -1 case can occur from
     * this class.
     */
    private String formatScore(Integer val) {
        return val == null || val == -1 ? "0" : String.valueOf(val);
    }


    private void updateScoreViews(MatchScheduleListItemBean item, BaseViewHolder holder, int homeScore, int guestScore) {
        TextView tvS1 = findViewById(R.id.ot2);
        TextView tvS2 = findViewById(R.id.o41);
        // On a pushed score during status 2, the new values are compared with the numbers still on
        // screen. Text that cannot be parsed counts as 0. This must run before the setText calls
        // below, which overwrite the old values.
        if (item.isScorePush && 2 == item.getStatus()) {
            int old = StringParser.parseInt(tvS1.getText().toString(), 0);
            int guestOld = StringParser.parseInt(tvS2.getText().toString(), 0);
            TextView tvHost = findViewById(R.id.ni2);
            TextView tvGuest = holder.getView(R.id.nd1);
            // Only one side is highlighted per update: if both scores rose, only the host side
            // flashes.
            if (homeScore > old) {
                MatchAdapterHelper.highlightTeamName(tvHost, item, 4);
                MatchAdapterHelper.flashScoreView(holder.getView(R.id.ot2));
            } else if (guestScore > guestOld) {
                MatchAdapterHelper.highlightTeamName(tvGuest, item, 4);
                MatchAdapterHelper.flashScoreView(holder.getView(R.id.o41));
            }

        }
        tvS1.setText(formatScore(homeScore));
        tvS2.setText(formatScore(guestScore));
    }

    /**
     * Shows the difference and total only for status 2 or 3; for other statuses the block is set
     * to gone.
     */
    private void updateScoreDiff(MatchScheduleListItemBean item, BaseViewHolder holder, int homeScore, int guestScore) {
        boolean show = item.getStatus() == 2 || item.getStatus() == 3;
        if (show) {
            View layout = findViewById(R.id.rfd);
            TextView tvDiff = findViewById(R.id.ndc);
            TextView tvTotal = findViewById(R.id.ndm);
            ViewUtils.INSTANCE.setVisible(layout, true);
            // The difference is host minus guest and can be negative. For example, 98 to 92 gives
            // 分差6 and 总分190, and 90 to 95 gives 分差-5.
            int diff = homeScore - guestScore;
            int total = homeScore + guestScore;
            tvDiff.setText("分差" + diff);
            tvTotal.setText("总分" + total);
        } else {
            holder.setVisibleGone(R.id.rfd, false);
        }
    }

    /**
     * With forceHide the name is only hidden and its text and colour are left as they were.
     * Otherwise the localized name is set, coloured from the league colour with bg_fd5b5b as the
     * fallback.
     */
    private void updateLeagueName(MatchScheduleListItemBean item, BaseViewHolder holder, int type, boolean forceHide) {
        TextView tvLeagueName = findViewById(R.id.niv);
        if (forceHide) {
            ViewUtils.INSTANCE.setVisible(tvLeagueName, false);
        } else {
            ViewUtils.INSTANCE.setVisible(tvLeagueName, true);
            holder.setText(R.id.niv, Utils.getLocalName(Constants.ScoreBasketballSet.Companion.getLanguage(),item.leagueName, item.tcLeagueName, item.enLeagueName, 0, type));
            holder.setTextColor(R.id.niv, Utils.parseColor(item.getLeagueColor(), ContextCompat.getColor(getContext(), R.color.bg_fd5b5b)));
        }
    }

    @Override
    int getLayoutId() {
        return R.layout.r6e;
    }

    @Override
    protected void bindContent(MatchScheduleListItemBean item, BaseViewHolder holder, int position, int type, BasketBallOdsManager manager) {
        int homeScore = getTeamScore(true, item);
        int guestScore = getTeamScore(false, item);
        updateScoreDiff(item, holder, homeScore, guestScore);
        TextView tvHostOds = findViewById(R.id.o4g);
        TextView tvGuestOds = findViewById(R.id.o4j);

        // On detach, the two odds views are removed from the manager. Each bindContent call
        // replaces the listener of the previous bind.
        removeOnAttachStateChangeListener(oddsDetachListener);
        addOnAttachStateChangeListener(oddsDetachListener = new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                Logan.log("0xmatchhPush", "onViewAttachedToWindow");
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                Logan.log("0xmatchhPush", "onViewDetachedFromWindow");
                if (manager != null) {

                    manager.removeView(tvHostOds);
                    manager.removeView(tvGuestOds);
                }
            }
        });

        int matchStatus = item.getStatus();

        // Only market 1 is read here; its result fills both the host and the guest odds texts.
        MatchOdsItemBean itemBean = pickOdsItem(item.getOds(), 1, matchStatus);

        String text1 = "";
        String text2 = "";

        if (itemBean != null) {
            // An active value of "0" puts 封 on both sides, shown in black. Any other value goes
            // through the side check below, and the non-封 text uses the orange colour.
            if (!"0".equals(itemBean.getActive())) {
                // Open odds are only shown for status 2-4 with type 1; otherwise both texts stay empty
                if ((matchStatus == 2 || matchStatus == 3 || matchStatus == 4) && type == 1) {
                    // Only the side that isHostSide picks gets text; the other stays empty. Status
                    // 2 shows the raw ovalue, while 3 and 4 show ovalue0Slash.
                    if (YPanTransformation.isHostSide(itemBean.getOvalue())) {
                        text1 = matchStatus == 2 ? itemBean.getOvalue() : itemBean.ovalue0Slash;
                    } else {
                        text2 = matchStatus == 2 ? itemBean.getOvalue() : itemBean.ovalue0Slash;
                    }
                }
            } else {
                text1 = text2 = "封";
            }
        }
        if ("封".equals(text1)) {
            tvHostOds.setTextColor(AppUtils.getColor(R.color.black));
        } else {
            tvHostOds.setTextColor(AppUtils.getColor(R.color.color_fe9100));
        }

        if ("封".equals(text2)) {
            tvGuestOds.setTextColor(AppUtils.getColor(R.color.black));
        } else {
            tvGuestOds.setTextColor(AppUtils.getColor(R.color.color_fe9100));
        }
        tvHostOds.setText(YPanTransformation.format(text1));
        tvGuestOds.setText(YPanTransformation.format(text2));
        // Colours are requested before saveOds records this bind's texts, so getChangeColors sees
        // the manager state left by the previous save. Indexes 0 and 2 colour the host and guest
        // views; index 1 only appears in the log line.
        int[] colors = manager.getChangeColors(item.getMatchId(), 1, text1, "0", text2);
        manager.setChangeColor(tvHostOds, colors[0]);
        manager.setChangeColor(tvGuestOds, colors[2]);
        Logan.log("0xmatchhPush", "/gName=" + DefaultV.orEmpty(item.getGuestTeamName()) + "/hName=" + DefaultV.orEmpty(item.getHostTeamName()) + "/color1=" + colors[0] + "/color2=" + colors[1] + "/color3=" + colors[2]);
        manager.saveOds(item.getMatchId(), 1, text1, "0", text2);
        // The quarter view is bound before updateScoreViews, so its content updates first in each
        // bind.
        ScoreBasketGoingQuarterSView2 bindQuarter = (ScoreBasketGoingQuarterSView2) findViewById(R.id.oaj);
        bindQuarter.bindData(item, holder, position, type);

        updateScoreViews(item, holder, homeScore, guestScore);
        findViewById(R.id.obz).setVisibility(View.VISIBLE);
        int hotValue = item.getHotValue();
        TextView tvHost = findViewById(R.id.n0e);
        ImageView ivHost = findViewById(R.id.n09);
        LottieAnimationView animHost = findViewById(R.id.n0l);
        tvHost.setText(StringUtils.formatCount(hotValue));
        // Above 9999 the counter turns red and the static icon is swapped for the playing Lottie
        // animation. For example, 12000 animates while 9999 shows the icon with the skin colour.
        if (hotValue > 9999) {
            tvHost.setTextColor(Color.parseColor("#ff4343"));
            ivHost.setVisibility(View.GONE);
            animHost.setVisibility(View.VISIBLE);
            animHost.playAnimation();
        } else {
            tvHost.setVisibility(View.VISIBLE);
            SkinCompatResources.v(tvHost, R.style.skin_text_color_74829B_66FFFFFF,R.color.skin_74829B_66FFFFFF);
            ivHost.setVisibility(View.VISIBLE);
            animHost.setVisibility(View.GONE);
        }
    }

}
