/*
 * Binds followed-expert rows in a BaseQuickAdapter list, filling nickname, streak count, weekly
 * record, follow button, avatar and one label from each AttentionItemData. convert sets texts and
 * visibilities first, then reads those visibilities back to size the gap between the streak and
 * weekly views, so that order matters. It ends by calling bindMaterialLabel, which picks a single
 * label for the shared label view.
 */
package com.sollavex.jrkq.user.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.common.api.StringChartConstant;
import com.sollavex.jrkq.common.utils.ImgLoadUtil;
import com.sollavex.jrkq.common.widget.FollowLayout2;
import com.sollavex.jrkq.jrkq2.entity.MaterialLabel;
import com.sollavex.jrkq.jrkq2.entity.MaterialLabelCreator;
import com.sollavex.jrkq.jrkq2.widget.MaterialLabelView;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.data.AttentionItemData;

import java.util.List;

public class AttentionExpertAdapter extends BaseQuickAdapter<AttentionItemData, BaseViewHolder> {

    public AttentionExpertAdapter(@Nullable List<AttentionItemData> data) {
        super(R.layout.rls, data);
    }

    /**
     * Shows at most one label. The platform label wins when MaterialLabelCreator returns one, the
     * level label is the fallback, and the view is hidden when both are null. Every branch sets
     * visibility because a recycled holder keeps the previous row's state.
     */
    private void bindMaterialLabel(BaseViewHolder helper, AttentionItemData entity) {
        MaterialLabel platformLabel = MaterialLabelCreator.platform(entity.getPlatformLabel());
        MaterialLabel levelLabel = MaterialLabelCreator.level(entity.getLevelLabel());

        MaterialLabelView labelView = helper.getView(R.id.nnb);
        if (platformLabel != null) {
            labelView.setVisibility(View.VISIBLE);
            labelView.setLabel(platformLabel);
        } else {
            if (levelLabel != null) {
                labelView.setVisibility(View.VISIBLE);
                labelView.setLabel(levelLabel);
            } else {
                labelView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionItemData item, int position) {
        helper.addOnClickListener(R.id.n8m);
        helper.setText(R.id.nnl, item.getNickname());
        // The streak view shows only for a count above zero: 0 hides it, while 3 shows "3"
        // followed by the StringChartConstant suffix.
        helper.setVisibleGone(R.id.nuq, item.getContinuousRed() > 0);
        helper.setVisibleGone(R.id.nn9, item.getNewCount() > 0);
        helper.setText(R.id.nuq, item.getContinuousRed() + StringChartConstant.y2)
                .setText(R.id.n8c, item.getWeekCount() + AppUtils.getString(R.string.wv) + item.getWeekWinCount());
        // The weekly record hides only when both counts are 0, so a row with 5 and 0 still shows
        // it.
        helper.setVisibleGone(R.id.n8c, item.getWeekCount() != 0 || item.getWeekWinCount() != 0);

        TextView tvRed = helper.getView(R.id.nuq);
        TextView tvWeekRecord = helper.getView(R.id.n8c);
        // The streak view gets a dp_10 left margin only when both it and the weekly view are
        // visible, and 0 otherwise. The margin is reset on every bind for reused holders, and this
        // must run after the setVisibleGone calls above.
        ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) tvRed.getLayoutParams();
        if (tvRed.getVisibility() == View.VISIBLE && tvWeekRecord.getVisibility() == View.VISIBLE){
            mp.setMargins((int) tvRed.getContext().getResources().getDimension(R.dimen.dp_10),0,0,0);
        }else {
            mp.setMargins(0,0,0,0);
        }
        tvRed.setLayoutParams(mp);


        FollowLayout2 followLayout = (FollowLayout2) helper.getView(R.id.n8m);
        followLayout.setSelected(item.isIsAttention());
        int headViewId = R.id.nne;
        ImageView headView = (ImageView) helper.getView(headViewId);
        ImgLoadUtil.loadAvatar(mContext, item.getHeadImgUrl(), headView);

        // Registers clicks for the follow layout and the avatar, so the host's item child click
        // listener can tell them apart by view id.
        helper.addOnClickListener(R.id.n8m, headViewId);
        headView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.nd));

        bindMaterialLabel(helper, item);
    }
}
