/*
 * Abstract base for the basketball score row widgets. Each constructor inflates the layout named
 * by getLayoutId into this frame. bind then fills the shared parts (competition round, follow
 * button, ranks and team names, live and anchor icons) and ends with the subclass's bindContent.
 * Subclasses may override bind and call these protected steps themselves.
 */
package com.sollavex.jrkq.jrkq.ui.match.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.supportappcompat.widget.SkinCompatFrameLayout;
import com.sollavex.jrkq.baselib.constant.RouterIntent;
import com.sollavex.jrkq.baselib.data.match.MatchScheduleListItemBean;
import com.sollavex.jrkq.baselib.utils.ViewUtils;
import com.sollavex.jrkq.common.utils.SpUtil;
import com.sollavex.jrkq.common.widget.ScoreAnchorView;
import com.sollavex.jrkq.common.widget.shinebutton.ShineButton;
import com.sollavex.jrkq.config.match.MatchBasketballConfig;
import com.sollavex.jrkq.config.match.MatchFootballConfig;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.common.utils.Utils;
import com.sollavex.jrkq.jrkq.ui.t.ui.basketball.BasketBallOdsManager;
import com.sollavex.jrkq.jrkq.utils.Constants;
import com.sollavex.jrkq.jrkq3.util.TeamNameUtils;
import com.sollavex.jrkq.utils.DpUtil;

public abstract class ScoreBasketHostStartView extends SkinCompatFrameLayout {


    public ScoreBasketHostStartView(Context context) {
        super(context);
        // getLayoutId is called during this constructor, before subclass fields are initialized,
        // so implementations must return a value that does not depend on instance state.
        inflateLayout();
    }

    abstract int getLayoutId();

    private void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
    }

    public ScoreBasketHostStartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public ScoreBasketHostStartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }


    /**
     * packUp is passed on as the hiddenTeamRank / hiddenTeam value of the helpers, where 3 hides
     * the follow button and shifts the team area.
     */
    public void bind(MatchScheduleListItemBean bean, BaseViewHolder holder, int packUp, int position, BasketBallOdsManager odsManager) {
        setJcView(bean);
        updateFocusButton(bean, holder, packUp);
        updateTeamInfo(bean, holder, packUp);
        updateLiveIcons(bean, holder);
        bindContent(bean, holder, packUp, position, odsManager);

    }

    protected void updateLiveIcons(final MatchScheduleListItemBean bean, BaseViewHolder holder) {
        ImageView liveIv = findViewById(R.id.n07);
        // The video icon takes priority but only while status is below 3. Animation live shows its
        // icon only when the config enables it. Every other case falls back to r39.
        if (bean.isHasVideoLive() && bean.getStatus() < 3) {
            liveIv.setImageResource(R.mipmap.qb);
        } else if (bean.isHasAnimLive()) {
            if (MatchBasketballConfig.isAnimLiveEnabled())
                liveIv.setImageResource(R.mipmap.ql);
            else
                liveIv.setImageResource(R.drawable.r39);
        } else {
            liveIv.setImageResource(R.drawable.r39);
        }

        if (MatchFootballConfig.isAnchorEnabled()) {
            //主播
            ScoreAnchorView max10 = findViewById(R.id.n0y);//自定义的头像
            String anchorImg = bean.getAnchorImg();
            // An anchor counts only if getHasAnchor is positive and the image is non-empty. When
            // there is none, the avatar is made INVISIBLE, so it still takes up its space.
            boolean hasAnchor = bean.getHasAnchor() > 0 && !TextUtils.isEmpty(anchorImg);
            max10.setVisibility(hasAnchor ? View.VISIBLE : View.INVISIBLE);
            if (hasAnchor) {
                max10.setAnchor(anchorImg);
            }

            max10.setLiving(2 == bean.getStatus());
            // The live icon and the anchor avatar are shown one at a time. This toggle runs only
            // when anchors are enabled; otherwise n07 keeps whatever visibility it had.
            if (hasAnchor) {
                holder.getView(R.id.n07).setVisibility(View.INVISIBLE);
            } else {
                holder.getView(R.id.n07).setVisibility(View.VISIBLE);
            }

            // A new listener is set on each bind, so it always opens the detail page of the
            // currently bound match.
            max10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouterIntent.toMatchDetail(getContext(), bean.matchId, 2, "直播");
                }
            });
        }
    }

    protected void updateFocusButton(MatchScheduleListItemBean bean, BaseViewHolder holder, int hiddenTeamRank) {
        ((ShineButton) findViewById(R.id.n0u)).setChecked(bean.focus == 1 ? true : false);
        // Value 3 sets the follow button to gone and clears its click listener. Any other value
        // shows it and registers it as an adapter child click.
        if (hiddenTeamRank != 3) {
            holder.setVisible(R.id.n0u, true);
            holder.addOnClickListener(R.id.n0u);
        } else {
            holder.setGone(R.id.n0u, false);
            holder.setOnClickListener(R.id.n0u, null);
        }
    }


    protected void updateTeamInfo(MatchScheduleListItemBean bean, BaseViewHolder holder, int hiddenTeam) {
        // For value 3 the team area gets a 12dp left margin, only when its parent params are
        // RelativeLayout ones.
        if (hiddenTeam == 3) {
            LinearLayout llTeamArea = (LinearLayout) findViewById(R.id.oa4);
            if (llTeamArea != null && llTeamArea.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llTeamArea.getLayoutParams();
                layoutParams.leftMargin = DpUtil.dp2px(12);
            }
        }
        TextView tvHostRank = findViewById(R.id.oto);
        TextView tvGuestRank = findViewById(R.id.oth);
        // Rank display is driven by the stored flag b_matchRankShow_basket, false when unset.
        // Non-empty ranks are wrapped in brackets, for example 5 becomes [5].
        boolean showRank = SpUtil.getBoolean("b_matchRankShow_basket",false);
        if (showRank) {
            ViewUtils.INSTANCE.setVisible(tvGuestRank, true);
            ViewUtils.INSTANCE.setVisible(tvHostRank, true);

            if (!TextUtils.isEmpty(bean.guestTeamRank)) {
                tvGuestRank.setText("[" + bean.guestTeamRank + "]");
            } else {
                tvGuestRank.setText("");
            }
            if (!TextUtils.isEmpty(bean.hostTeamRank)) {
                tvHostRank.setText("[" + bean.hostTeamRank + "]");
            } else {
                tvHostRank.setText("");
            }
        } else {
            ViewUtils.INSTANCE.setVisible(tvGuestRank, false);
            ViewUtils.INSTANCE.setVisible(tvHostRank, false);
        }
        TextView tvHost = findViewById(R.id.ni2);


        // The full name is preferred and the short name is used only when the full name is empty,
        // before localization with mode 1.
        String str1 = TextUtils.isEmpty(bean.hostTeamFullName) ? bean.hostTeamName : bean.hostTeamFullName;
        setTeamName(Utils.getLocalName(Constants.ScoreBasketballSet.Companion.getLanguage(),str1, bean.tcHostTeamName, bean.enHostTeamName, 1, hiddenTeam), tvHost, (ImageView) holder.getView(R.id.otd));
        String str2 = TextUtils.isEmpty(bean.guestTeamFullName) ? bean.guestTeamName : bean.guestTeamFullName;
        setTeamName(Utils.getLocalName(Constants.ScoreBasketballSet.Companion.getLanguage(),str2, bean.tcGuestTeamName, bean.enGuestTeamName, 1, hiddenTeam), (TextView) holder.getView(R.id.nd1), (ImageView) holder.getView(R.id.oti));
    }

    protected void setTeamName(String teamName, TextView tvTeamName, ImageView ivTeamLogo) {
        // On an exception the same call is retried once; a second exception propagates to the
        // caller.
        try {
            TeamNameUtils.setTeamName(teamName, tvTeamName, 2, -1);
        } catch (Exception e) {
            TeamNameUtils.setTeamName(teamName, tvTeamName, 2, -1);
        }
    }

    protected void setJcView(MatchScheduleListItemBean bean) {
        String jcRound = bean.getJcRound();
        TextView tvJcView = findViewById(R.id.nau);
        // Layouts without the nau view are tolerated. An empty round clears the text and sets the
        // view to gone.
        if (tvJcView == null) return;
        if (!TextUtils.isEmpty(jcRound)) {
            tvJcView.setText(jcRound);
            tvJcView.setVisibility(View.VISIBLE);
        } else {
            tvJcView.setText("");
            tvJcView.setVisibility(View.GONE);
        }
    }


    protected abstract void bindContent(MatchScheduleListItemBean bean, BaseViewHolder holder, int packUp, int type, BasketBallOdsManager odsManager);
}
