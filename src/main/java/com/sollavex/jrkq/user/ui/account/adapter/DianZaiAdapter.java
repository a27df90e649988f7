/*
 * Fills one item_message_like row for each message record, putting the nickname, content text and
 * creation time into three text views and loading the sender's head image as an avatar through
 * ImgLoadUtil.
 */
package com.sollavex.jrkq.user.ui.account.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.common.utils.ImgLoadUtil;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.data.MesTypeListBeen;

import java.util.List;

/** Likes and replies the user got: who, what and when. */
public class DianZaiAdapter extends BaseQuickAdapter<MesTypeListBeen, BaseViewHolder> {
    public DianZaiAdapter(Context context, List<MesTypeListBeen> data) {
        super(R.layout.item_message_like, data);
        // Kept in mContext because convert passes it to the avatar loader.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MesTypeListBeen item, int position) {
        // The setters chain because each one returns the holder, so the three texts are set in a
        // single statement.
        helper.setText(R.id.message_like_name, item.getNickName())
                .setText(R.id.message_like_content, item.getContent())
                .setText(R.id.message_like_time, item.getCreateTime());
        ImgLoadUtil.loadAvatar(mContext, item.getHeadImg(), helper.getView(R.id.message_like_avatar));
    }
}
