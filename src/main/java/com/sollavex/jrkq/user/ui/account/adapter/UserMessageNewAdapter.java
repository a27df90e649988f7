/*
 * Binds each user message to an item_account_record row and attaches a fresh click listener on
 * every bind; getIsRead decides the read state, and 1 means read.
 */
package com.sollavex.jrkq.user.ui.account.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.data.UserMessageListBeen;

import java.util.List;

/**
 * The user's messages; an unread one is marked, and tapping it posts its id under
 * "KEY_USER_MESSAGE_READ" to have it marked read.
 */
public class UserMessageNewAdapter extends BaseQuickAdapter<UserMessageListBeen, BaseViewHolder> {
    public UserMessageNewAdapter(Context context, List<UserMessageListBeen> data) {
        super(R.layout.item_account_record, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMessageListBeen item, int position) {
        // An isRead of 1 leaves the status text empty; any other value, 0 included, shows the
        // unread string.
        helper.setText(R.id.record_title, item.getTitle())
                .setText(R.id.record_content, item.getContent())
                .setText(R.id.record_time, item.getCreateTime())
                .setText(R.id.record_status, item.getIsRead() == 1 ? "" : mContext.getString(R.string.account_unread));
        // The listener captures this item, and a tap on a read row does nothing; this adapter
        // never flips isRead itself, so the unread mark stays until the data changes.
        helper.itemView.setOnClickListener(v -> {
            if (item.getIsRead() != 1) {
                LiveEventBus.get("KEY_USER_MESSAGE_READ").post(item.getId());
            }
        });
    }
}
