/*
 * Binds followed-user rows: nickname, formatted fans count, follow-button selection, a 44dp
 * circular avatar, an optional level icon and a live indicator. Each optional view is explicitly
 * set both visible and gone, so recycled rows never keep another row's state.
 */
package com.sollavex.jrkq.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.baselib.utils.StringParser;
import com.sollavex.jrkq.common.utils.ImgLoadUtil;
import com.sollavex.jrkq.common.utils.NumberFormat;
import com.sollavex.jrkq.common.widget.FollowLayout2;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.data.AttentionItemData;

import java.util.List;

public class AttentionListAdapter extends BaseQuickAdapter<AttentionItemData, BaseViewHolder> {
    public AttentionListAdapter(@Nullable List<AttentionItemData> data) {
        super(R.layout.qq, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionItemData item, int position) {
        helper.addOnClickListener(R.id.c0);
        helper.setText(R.id.c1, item.getNickname());
        // The raw fans count goes through StringParser.toLong before NumberFormat.formatCount formats it.
        helper.setText(R.id.cf, AppUtils.getString(R.string.wz) + NumberFormat.formatCount(StringParser.toLong(item.getFansCount())));
        FollowLayout2 followLayout2 = (FollowLayout2) helper.getView(R.id.c0);
        followLayout2.setSelected(item.isIsAttention());
        ImgLoadUtil.loadCircleImage(mContext, item.getHeadImgUrl(), (ImageView) helper.getView(R.id.fm), (int) AppUtils.getDimension(R.dimen.dp_44), (int) AppUtils.getDimension(R.dimen.dp_44));
        ImageView ivLevel = helper.getView(R.id.f3);
        // The level icon shows only when its image URL is non-empty; otherwise it is hidden and
        // nothing is loaded.
        if (!TextUtils.isEmpty(item.getLevelImg())) {
            ivLevel.setVisibility(View.VISIBLE);
            ImgLoadUtil.loadIcon(mContext, item.getLevelImg(), ivLevel);
        } else {
            ivLevel.setVisibility(View.GONE);
        }
        View view = helper.getView(R.id.f2);
        ImageView ivPlayer = (ImageView) helper.getView(R.id.fr);
        // Only the exact string "1" counts as live, so null or any other value hides the
        // indicator. The player icon is loaded only in the live branch.
        if ("1".equals(item.getLiveStatus())) {
            ImgLoadUtil.loadImage(mContext, R.drawable.ruf, ivPlayer);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.c0);
    }
}
