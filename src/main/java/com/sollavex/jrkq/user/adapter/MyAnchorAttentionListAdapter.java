/*
 * Binds followed-anchor rows: nickname, fans count with a fixed "粉丝数 " prefix, a FollowLayout1
 * button using text theme 1, an avatar, an optional level icon and a live indicator. Each optional
 * view is set both visible and gone so reused holders stay correct.
 */
package com.sollavex.jrkq.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.baselib.utils.StringParser;
import com.sollavex.jrkq.common.utils.ImgLoadUtil;
import com.sollavex.jrkq.common.utils.NumberFormat;
import com.sollavex.jrkq.common.widget.FollowLayout1;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.data.AttentionItemData;

import java.util.List;

public class MyAnchorAttentionListAdapter
        extends BaseQuickAdapter<AttentionItemData, BaseViewHolder> {
    public MyAnchorAttentionListAdapter(@Nullable List<AttentionItemData> data) {
        super(R.layout.rlu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionItemData item, int position) {
        helper.setText(R.id.c1, item.getNickname());
        helper.setText(R.id.cf, "粉丝数 " + NumberFormat.formatCount(StringParser.toLong(item.getFansCount())));
        FollowLayout1 followLayout1 = (FollowLayout1) helper.getView(R.id.c0);
        followLayout1.setTextTheme(1);
        followLayout1.setSelected(item.isIsAttention());
        ImgLoadUtil.loadAvatar(mContext, item.getHeadImgUrl(), (ImageView) helper.getView(R.id.fm));
        ImageView ivLevel = helper.getView(R.id.f3);
        // The level icon is shown and loaded only for a non-empty URL.
        if (!TextUtils.isEmpty(item.getLevelImg())) {
            ivLevel.setVisibility(View.VISIBLE);
            ImgLoadUtil.loadIcon(mContext, item.getLevelImg(), ivLevel);
        } else {
            ivLevel.setVisibility(View.GONE);
        }
        View view = helper.getView(R.id.f2);
        // Only "1" marks the anchor as live. Here the indicator is just toggled and no icon is
        // loaded.
        if ("1".equals(item.getLiveStatus())) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        // Lets the host's item child click listener receive follow-button taps.
        helper.addOnClickListener(R.id.c0);
    }
}
