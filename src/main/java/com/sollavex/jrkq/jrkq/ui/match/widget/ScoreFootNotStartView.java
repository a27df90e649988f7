/*
 * Draws a football match row whose content depends on the global score model. bindData discards
 * the previous children and inflates one of two layouts. It then fills the team names, rank,
 * follow button and extras. With score model 0, the extras show a heat value with an icon or an
 * animation, plus a league label on a rounded background in the league color; other models skip
 * that part. Click listeners for the rank and follow views are registered on the holder only when
 * the freshly inflated layout contains them.
 */
package com.sollavex.jrkq.jrkq.ui.match.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;
import com.sollavex.jrkq.baselib.data.match.MatchScheduleListItemBean;
import com.sollavex.jrkq.baselib.utils.ViewUtils;
import com.sollavex.jrkq.common.widget.ShapeBuilder;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.common.utils.Utils;
import com.sollavex.jrkq.jrkq.utils.Constants;

import java.lang.ref.WeakReference;

public class ScoreFootNotStartView extends ScoreFootHostStartView {
    //圆角弧度
    float cornerRadius = 0;

    public ScoreFootNotStartView(Context context) {
        super(context);
    }

    public ScoreFootNotStartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScoreFootNotStartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Rounded rectangle with the same radius on all four corners, filled with the league color,
     * with grey_bb passed as the fallback color.
     */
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
     * Leaves the current background in place when either the view or the drawable is null.
     */
    private void setBackgroundIfNotNull( View target,Drawable background) {
        if (target != null && background != null) {
            target.setBackground(background);
        }
    }

    @Override
    public void bindData(MatchScheduleListItemBean bean, BaseViewHolder holder, int position, int sortValue) {
        // The score model is read once per bind. Because the row is rebuilt with removeAllViews
        // and a fresh inflate each time, a model change takes effect on the next bind of any
        // recycled row.
        int scoreModel = Constants.ScoreSetConstant.Companion.getScoreModel();
        removeAllViews();
        if (scoreModel == 0) {
            LayoutInflater.from(getContext()).inflate(R.layout.r6q, this, true);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.r6i, this, true);
        }
        // Guarded because findViewById returns null when the layout just inflated lacks this id.
        View vsView = findViewById(R.id.oaa);
        if (vsView != null) {
            vsView.setSelected(false);
        }

        bindTeamNames(bean, position);
        bindRank(bean, position);
        bindFollowButton(bean, sortValue);
        // bindExtras is called directly here, after the names, rank and follow state, because this
        // override does not call the parent bindData.
        bindExtras(bean, holder, position);

        // The holder is given the newly inflated view instance, since the views from earlier binds
        // were removed.
        View icRankView = findViewById(R.id.n0u);
        if (icRankView != null) {
            holder.addOnClickListener(R.id.n0u, icRankView);
        }

        View vFollowBtnView = findViewById(R.id.ojz);
        if (vFollowBtnView != null) {
            holder.addOnClickListener(R.id.ojz, vFollowBtnView);
        }
    }

    /**
     * bindData in this class inflates its own layout choice and never reads this value.
     */
    @Override
    int getLayoutId() {
        return R.layout.r6i;
    }

    @Override
    void bindExtras(MatchScheduleListItemBean bean, BaseViewHolder holder, int position) {
        // Only score model 0 fills the heat and league views. In other models these views keep
        // what the fresh layout gives them.
        if(Constants.ScoreSetConstant.Companion.getScoreModel() == 0){
            findViewById(R.id.obz).setVisibility(View.VISIBLE);
            TextView hotValueView = findViewById(R.id.n0e);
            ImageView hotIconView = findViewById(R.id.n09);
            LottieAnimationView hotAnimView = findViewById(R.id.n0l);
            //热度
            int hotValue = bean.getHotValue();
            // Heat above 9999 is capped. For example, 10000 shows "9999+" in red with the Lottie
            // animation in place of the static icon, while 9999 shows as plain text with the icon
            // and the skin color.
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

            TextView leagueView = findViewById(R.id.niv);
            if(leagueView != null){
                // The radius is fixed here so that both background paths below use it.
                cornerRadius = isInEditMode() ? 12 : ViewUtils.INSTANCE.dp2px(4);
                leagueView.setText(Utils.getLocalizedName(Constants.ScoreSetConstant.Companion.getLanguage(), bean.leagueName, bean.tcLeagueName, bean.enLeagueName, 0, position));
                try {
                    // Both branches build the same rounded league-color shape; level only picks
                    // which path builds it. An exception is printed and the label keeps its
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
                            setBackgroundIfNotNull(leagueView,new WeakReference<>(bg).get());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else{
                        WeakReference<Drawable> weakReference = new WeakReference<>(createLeagueBackground(bean));
                        try {
                            setBackgroundIfNotNull(leagueView,weakReference.get());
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
}
