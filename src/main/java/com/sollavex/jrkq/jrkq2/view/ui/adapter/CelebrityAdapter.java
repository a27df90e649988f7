/*
 * Binds ranking users into list rows, each showing a rank number, nickname, an optional personal
 * description, a new-content marker, one label, the follow state and an avatar. Taps on the avatar
 * and the follow control are registered as child clicks, so the adapter's child-click listener set
 * by the host handles them.
 */
package com.sollavex.jrkq.jrkq2.view.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.common.utils.ImgLoadUtil;
import com.sollavex.jrkq.common.widget.FollowLayout1;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq2.entity.MaterialLabel;
import com.sollavex.jrkq.jrkq2.entity.MaterialLabelCreator;
import com.sollavex.jrkq.jrkq2.model.entity.ProphecyListBean;
import com.sollavex.jrkq.jrkq2.widget.MaterialLabelView;

import java.util.List;

public class CelebrityAdapter extends BaseQuickAdapter<ProphecyListBean.RankingBean, BaseViewHolder> {

    public CelebrityAdapter(@Nullable List<ProphecyListBean.RankingBean> data) {
        super(R.layout.w9, data);
    }

    /**
     * Shows at most one label: the platform label wins when its creator returns one, the level
     * label is the fallback, and the view is hidden when both are null, which also drops a label
     * left from a recycled row.
     */
    private void bindLabels(BaseViewHolder helper, ProphecyListBean.RankingBean user){

        MaterialLabel platformLabel = MaterialLabelCreator.platform(user.getPlatformLabel() + "");
        MaterialLabel levelLabel = MaterialLabelCreator.level(user.getLevelLabel() + "");

        MaterialLabelView labelView = helper.getView(R.id.nnb);

        if(platformLabel != null){
            labelView.setVisibility(View.VISIBLE);
            labelView.setLabel(platformLabel);
        }else if(levelLabel != null){
            labelView.setVisibility(View.VISIBLE);
            labelView.setLabel(levelLabel);
        }else{
            labelView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ProphecyListBean.RankingBean user, int position) {
        FollowLayout1 followLayout = helper.getView(R.id.n8m);
        ImageView imgHeader = helper.getView(R.id.nne);

        TextView redTxt = helper.getView(R.id.nn9);
        helper.addOnClickListener(R.id.nne,R.id.n8m);

        // The rank is the adapter position plus 4, so the first row reads "4".
        helper.setText(R.id.nn8, String.valueOf(position + 4))
                .setText(R.id.nnl, user.getNickname())
                .setText(R.id.nnn, user.getPersonalDesc())
                .setVisibleGone(R.id.nnn, !TextUtils.isEmpty(user.getPersonalDesc()));

        // The marker is reset to GONE before the check because rows are recycled; without it a row
        // could keep the marker of its previous user.
        redTxt.setVisibility(View.GONE);
        if(user.getNewCount() > 0){
            redTxt.setVisibility(View.VISIBLE);
        }

        bindLabels(helper,user);

        // 当前用户已关注，设置
        followLayout.setSelected(user.isAttention);
        ImgLoadUtil.loadAvatar(mContext,user.headImgUrl,imgHeader);
    }
}
