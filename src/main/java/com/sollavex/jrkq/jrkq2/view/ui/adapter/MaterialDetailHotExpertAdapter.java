/*
 * Fills an expert row from a ranking bean. The avatar is loaded from headImgUrl into the avatar
 * view, and the nickname and a win-rate label are set as text.
 */
package com.sollavex.jrkq.jrkq2.view.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.common.utils.ImgLoadUtil;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq2.model.entity.ProphecyListBean;

import java.util.List;

/** Experts with their avatar, nickname and win rate. */
public class MaterialDetailHotExpertAdapter extends BaseQuickAdapter<ProphecyListBean.RankingBean, BaseViewHolder> {

    /**
     * The list given becomes the adapter's data; callers may start with an empty list and swap it
     * later with setNewData.
     */
    public MaterialDetailHotExpertAdapter(List<ProphecyListBean.RankingBean> data) {
        super(R.layout.material_expert_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProphecyListBean.RankingBean item, int position) {
        ImgLoadUtil.loadAvatar(mContext, item.headImgUrl, helper.getView(R.id.material_expert_avatar));
        // A null or empty win rate shows as 胜率0%. For example, "62.5" gives 胜率62.5%.
        helper.setText(R.id.material_expert_name, item.getNickname())
                .setText(R.id.material_expert_rate, "胜率" + (TextUtils.isEmpty(item.getWRate()) ? "0" : item.getWRate()) + "%");
    }
}
