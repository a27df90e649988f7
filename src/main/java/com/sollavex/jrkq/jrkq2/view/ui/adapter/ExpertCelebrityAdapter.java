/*
 * Binds expert ranking users into list rows with a rank, nickname, record line, rate, new-content
 * marker, one label, follow state and avatar. The rate's kind comes from the rateType field, which
 * setRateType writes and bindRate reads: 1 shows the win rate, 2 the response rate and 3 a red
 * streak. Avatar and follow taps are registered as child clicks for the host's listener.
 */
package com.sollavex.jrkq.jrkq2.view.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.baselib.utils.StringParser;
import com.sollavex.jrkq.common.utils.ImgLoadUtil;
import com.sollavex.jrkq.common.widget.FollowLayout1;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq2.entity.MaterialLabel;
import com.sollavex.jrkq.jrkq2.entity.MaterialLabelCreator;
import com.sollavex.jrkq.jrkq2.model.entity.ProphecyListBean;
import com.sollavex.jrkq.jrkq2.widget.MaterialLabelView;

import java.util.List;

public class ExpertCelebrityAdapter extends BaseQuickAdapter<ProphecyListBean.RankingBean, BaseViewHolder> {

    /**
     * Starts at 1; a value other than 1, 2 or 3 leaves the rate view visible but with whatever
     * text a recycled row last had.
     */
    private int rateType = 1;

    public ExpertCelebrityAdapter(@Nullable List<ProphecyListBean.RankingBean> data) {
        super(R.layout.we, data);

    }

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



    /**
     * An empty or null rate string shows "0%", otherwise the value gets a percent sign, so "65"
     * becomes "65%"; type 3 appends "连红" to the streak text instead.
     */
    private void bindRate(TextView txtRecord, TextView txtRate, ProphecyListBean.RankingBean user){
        txtRate.setVisibility(View.VISIBLE);
        if(this.rateType == 1){
            txtRate.setText(!TextUtils.isEmpty(user.getWRate()) ? (user.getWRate() + "%") : "0%");
        }else if(this.rateType == 2){
            txtRate.setText(!TextUtils.isEmpty(user.getResponseRate()) ? (user.getResponseRate() + "%") : "0%");
        }else if(this.rateType == 3){
            txtRate.setText(user.getContinuousRedStr() + "连红");
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, ProphecyListBean.RankingBean user, int position) {
        FollowLayout1 followLayout = helper.getView(R.id.n8m);
        ImageView imgHeader = helper.getView(R.id.nne);
        TextView tvSort = helper.getView(R.id.nn8);
        TextView redTxt = helper.getView(R.id.nn9);

        TextView txtRecord = helper.getView(R.id.n8c);
        TextView txtRate = helper.getView(R.id.n8r);

        // The record reads sumCount, then "中", then winCount, with winCount turned into a string
        // by concatenation before StringParser.formatNumber gets it.
        txtRecord.setText(StringParser.formatNumber(user.sumCount) + "中" + StringParser.formatNumber(user.winCount+""));

        bindRate(null,txtRate,user);


        helper.addOnClickListener(R.id.nne,R.id.n8m);


        helper.setText(R.id.nnl, user.getNickname());

        redTxt.setVisibility(View.GONE);
        if(user.getNewCount() > 0){
            redTxt.setVisibility(View.VISIBLE);
        }


        // Rank text and background and the avatar background are reset on every bind so a recycled
        // row drops any styling set on it before.
        tvSort.setText("");
        tvSort.setBackground(null);
        imgHeader.setBackground(mContext.getResources().getDrawable(R.drawable.nd));

        // Position 0 shows "4", as the rank is position plus 4.
        tvSort.setText(String.valueOf(position + 4));

        bindLabels(helper,user);

        // 当前用户已关注，设置
        followLayout.setSelected(user.isAttention);
        ImgLoadUtil.loadAvatar(mContext,user.headImgUrl,imgHeader);
    }

    /**
     * Only stores the value; rows already on screen keep the old rate until the caller refreshes
     * the adapter.
     */
    public void setRateType(int rateType) {
        this.rateType = rateType;
    }
}
