/*
 * Binds each anchor to one row of anchor_item: the avatar loaded from its image URL, the nickname,
 * the live title, and a living badge.
 */
package com.sollavex.jrkq.main.anchor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.anchor.AnchorInfo;
import com.sollavex.jrkq.common.utils.ImgLoadUtil;
import com.sollavex.jrkq.main.R;

import java.util.List;

/** Anchors: avatar, name, the live room's title and whether they are live now. */
public class AnchorsAdapter extends BaseQuickAdapter<AnchorInfo, BaseViewHolder> {

    public AnchorsAdapter(List<AnchorInfo> data) {
        super(R.layout.anchor_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorInfo item, int position) {
        ImgLoadUtil.loadAvatar(mContext, item.getHeadImgUrl(), helper.getView(R.id.anchor_avatar));
        helper.setText(R.id.anchor_name, item.getNickname());
        helper.setText(R.id.anchor_title, item.getLiveTitle());
        // In this adapter setGone(id, visible) shows the view when true and hides it with GONE
        // otherwise, so the badge appears only for anchors who are live.
        helper.setGone(R.id.anchor_living, item.isLiving());
    }
}
