/*
 * Binds each avatar option to an item_user_icon cell, loading its image string through ImgLoadUtil
 * and showing a mark view only when the item's click flag is set.
 */
package com.sollavex.jrkq.user.ui.account.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.common.utils.ImgLoadUtil;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.data.UserIconData;

import java.util.List;

/** The avatars to choose from; the chosen one is marked. */
public class UserIconListAdapter extends BaseQuickAdapter<UserIconData, BaseViewHolder> {
    public UserIconListAdapter(List<UserIconData> data) {
        super(R.layout.item_user_icon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserIconData item, int position) {
        // The visibility is set on every bind, so a recycled cell loses the mark when its new
        // item's flag is false.
        helper.setVisible(R.id.user_icon_mark, item.isClick());
        ImgLoadUtil.loadAvatar(mContext, item.getStrImage(), helper.getView(R.id.user_icon_image));
    }
}
