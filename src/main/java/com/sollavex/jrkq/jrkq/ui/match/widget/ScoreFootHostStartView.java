/*
 * Base row view for football score lists: every constructor calls initView, which inflates
 * getLayoutId() when it is non-zero and prepares a text paint. bindData runs the shared steps in a
 * fixed order, team names, anchor area, follow button, rank and handicap, and then hands the rest
 * to the subclass's bindExtras. Each step looks its views up by id on every bind, and most of them
 * reset what they touch so a recycled row does not keep another match's state.
 */
package com.sollavex.jrkq.jrkq.ui.match.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.supportappcompat.widget.SkinCompatFrameLayout;
import com.sollavex.jrkq.baselib.constant.RouterIntent;
import com.sollavex.jrkq.baselib.data.match.MatchScheduleListItemBean;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.baselib.utils.ViewUtils;
import com.sollavex.jrkq.common.utils.SpUtil;
import com.sollavex.jrkq.common.widget.ScoreAnchorView;
import com.sollavex.jrkq.common.widget.shinebutton.ShineButton;
import com.sollavex.jrkq.config.match.MatchConfig;
import com.sollavex.jrkq.config.match.MatchFootballConfig;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.common.utils.Utils;
import com.sollavex.jrkq.jrkq.ui.t.ui.MatchAdapterHelper;
import com.sollavex.jrkq.jrkq.utils.Constants;
import com.sollavex.jrkq.jrkq3.util.TeamNameUtils;

public abstract class ScoreFootHostStartView extends SkinCompatFrameLayout {
    /**
     * Text paint sized to sp_14, used in initView to measure placeholderWidth.
     */
    private Paint paint;
    /**
     * Pixel width of a fixed seven-character placeholder at the paint's size.
     */
    private int placeholderWidth;

    /**
     * Subclass hook run last in bindData; its int argument receives the sportType.
     */
    abstract void bindExtras(MatchScheduleListItemBean matchScheduleListItemBean, BaseViewHolder baseViewHolder, int i);

    /**
     * Layout that initView inflates; 0 means nothing is inflated there and the subclass adds its
     * own children.
     */
    abstract int getLayoutId();

    public ScoreFootHostStartView(Context context) {
        super(context);
        initView();
    }

    public ScoreFootHostStartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ScoreFootHostStartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs from the constructors before any subclass field initializer, so getLayoutId must not
     * depend on subclass fields; with a zero id no rank view is found below.
     */
    private void initView() {
        if (getLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        }
        this.paint = new Paint();
        Paint paint2 = this.paint;
        paint2.setTextSize(AppUtils.getDimension(R.dimen.sp_14));
        this.placeholderWidth = (int) this.paint.measureText("啊啊啊啊啊啊啊");
        TextView tvHostRank = (TextView) findViewById(R.id.oaa);
        if (tvHostRank != null) {
            tvHostRank.setSelected(false);
        }
    }

    public void bindData(MatchScheduleListItemBean bean, BaseViewHolder helper, int sportType, int position) {
        bindTeamNames(bean, sportType);
        bindAnchor(bean, helper);
        bindFollowButton(bean, sportType);
        bindRank(bean, position);
        bindExtras(bean, helper, sportType);
    }

    protected void bindRank(MatchScheduleListItemBean bean, int position) {
        TextView tvHostRank = (TextView) findViewById(R.id.oth);
        TextView tvGuestRank = (TextView) findViewById(R.id.oto);
        // Ranks show only with the f_matchRankShow preference on, wrapped in brackets, e.g. 5
        // becomes [5]; otherwise both texts are set empty, clearing a reused row.
        boolean isShowRankNum = SpUtil.getBoolean("f_matchRankShow", false);
        String showHostRank = "";
        String showGuestRank = "";
        if (isShowRankNum) {
            if (!(bean.hostTeamRank == null || bean.hostTeamRank.isEmpty())) {
                showHostRank = "[" + bean.hostTeamRank + "]";
            }
            if (!(bean.guestTeamRank == null || bean.guestTeamRank.isEmpty())) {
                showGuestRank = "[" + bean.guestTeamRank + "]";
            }
        }
        if (tvHostRank != null) {
            tvHostRank.setText(showHostRank);
        }
        if (tvGuestRank != null) {
            tvGuestRank.setText(showGuestRank);
        }
        TextView tvHandicap = (TextView) findViewById(R.id.ndy);
        String hdpt = "";
        // The handicap view is written only when handicaps are enabled and position is 2; with
        // odds off it is emptied, and in every other case it keeps its previous text.
        if (MatchFootballConfig.isHandicapEnabled() && position == 2) {
            if (MatchConfig.isOddsEnabled()) {
                hdpt = MatchAdapterHelper.formatHandicap(bean.handicap);
            }
            tvHandicap.setText(hdpt);
        }
        TextView tv_jc_round = (TextView) findViewById(R.id.nau);
        if (tv_jc_round != null) {
            // The round label shows when the bean has one; otherwise it is emptied and hidden, 8
            // being View.GONE.
            if (!TextUtils.isEmpty(bean.getJcRound())) {
                tv_jc_round.setText(bean.getJcRound());
                tv_jc_round.setVisibility(0);
                return;
            }
            tv_jc_round.setText("");
            tv_jc_round.setVisibility(8);
        }
    }

    protected void bindFollowButton(MatchScheduleListItemBean bean, int position) {
        ShineButton ivArrow = (ShineButton) findViewById(R.id.n0u);
        ViewUtils viewUtils = ViewUtils.INSTANCE;
        // Shown again on every bind before position 3 hides it, so a reused button does not stay
        // hidden; it is checked only when focus is 1.
        viewUtils.setVisible(ivArrow, true);
        if (position == 3) {
            viewUtils.setVisible(ivArrow, false);
        }
        ivArrow.setChecked(bean.focus == 1);
    }

    /**
     * Hides the reverse icon on every call, 8 being View.GONE, after TeamNameUtils sets the text.
     */
    protected void bindTeamName(TextView tvTeam, String teamChineseName, ImageView ivReverse) {
        TeamNameUtils.setTeamName(teamChineseName, tvTeam, 1, -1);
        ivReverse.setVisibility(8);
    }

    protected void bindTeamNames(MatchScheduleListItemBean bean, int sportType) {
        TextView tvHostTeam = (TextView) findViewById(R.id.ni2);
        TextView tvGuestTeam = (TextView) findViewById(R.id.nd1);
        ImageView ivHostReverse = (ImageView) findViewById(R.id.ojk);
        ImageView ivGuestReverse = (ImageView) findViewById(R.id.ojo);
        // The full name is used when it is not empty, else the short name; what is shown is the
        // result of Utils.getLocalizedName with the language setting and the tc and en variants.
        String hostTeam = !TextUtils.isEmpty(bean.hostTeamFullName) ? bean.hostTeamFullName : bean.hostTeamName;
        Constants.ScoreSetConstant.Companion companion = Constants.ScoreSetConstant.Companion;
        bindTeamName(tvHostTeam, Utils.getLocalizedName(companion.getLanguage(), hostTeam, bean.tcHostTeamName, bean.enHostTeamName, 1, sportType), ivHostReverse);
        String guestTeam = !TextUtils.isEmpty(bean.guestTeamFullName) ? bean.guestTeamFullName : bean.guestTeamName;
        bindTeamName(tvGuestTeam, Utils.getLocalizedName(companion.getLanguage(), guestTeam, bean.tcGuestTeamName, bean.enGuestTeamName, 1, sportType), ivGuestReverse);
    }

    protected void bindAnchor(final MatchScheduleListItemBean bean, BaseViewHolder helper) {
        ScoreAnchorView hostTeamNimg = (ScoreAnchorView) findViewById(R.id.n0y);
        ImageView hostAnimIcon = (ImageView) findViewById(R.id.n07);
        // Nothing is bound unless both the anchor view and the live icon exist in the layout.
        if (hostTeamNimg != null && hostAnimIcon != null) {
            boolean showAnchorImg = false;
            if (MatchFootballConfig.isAnchorEnabled()) {
                String img = bean.getAnchorImg();
                // The anchor image shows only with a positive anchor count and a non-empty image;
                // 4 is View.INVISIBLE, so its space stays reserved, and the live icon takes the
                // opposite visibility.
                if (bean.getHasAnchor() > 0 && !TextUtils.isEmpty(img)) {
                    showAnchorImg = true;
                }
                hostTeamNimg.setVisibility(showAnchorImg ? 0 : 4);
                if (showAnchorImg) {
                    hostTeamNimg.setAnchor(img);
                }
                // Live follows the current status, so a reused row is not left live.
                hostTeamNimg.setLive(2 == bean.getStatus());
                if (showAnchorImg) {
                    hostAnimIcon.setVisibility(4);
                } else {
                    hostAnimIcon.setVisibility(0);
                }
                // Opens match detail for the bean captured by this listener, which is replaced on
                // each bind.
                hostTeamNimg.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        RouterIntent.startMatchDetail(view.getContext(), bean.matchId, 1, "直播");
                    }
                });
            }
            // The icon is chosen even when anchors are disabled: video live with status below 3
            // gets qb for listed leagues, else animation live gets q9 when enabled, and every
            // other case gets r39.
            if (bean.isHasVideoLive() && bean.getStatus() < 3) {
                if (MatchFootballConfig.isVideoLiveLeague(String.valueOf(bean.leagueId))) {
                    hostAnimIcon.setImageResource(R.mipmap.qb);
                } else {
                    hostAnimIcon.setImageResource(R.drawable.r39);
                }
            } else if (bean.isHasAnimLive()) {
                if (MatchFootballConfig.isAnimLiveEnabled()) {
                    hostAnimIcon.setImageResource(R.mipmap.q9);
                } else {
                    hostAnimIcon.setImageResource(R.drawable.r39);
                }
            } else {
                hostAnimIcon.setImageResource(R.drawable.r39);
            }
        }
    }
}
