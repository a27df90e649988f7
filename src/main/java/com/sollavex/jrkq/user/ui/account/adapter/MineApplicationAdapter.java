/*
 * Binds each menu entry to an item_account_menu cell, writing its name into the label and its icon
 * into the image view.
 */
package com.sollavex.jrkq.user.ui.account.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.ui.member.bean.MemberApplicationBean;

import java.util.List;

/** The account tab's service grid: an icon over a name per entry. */
public class MineApplicationAdapter extends BaseQuickAdapter<MemberApplicationBean, BaseViewHolder> {
    public MineApplicationAdapter(List<MemberApplicationBean> data) {
        super(R.layout.item_account_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberApplicationBean item, int position) {
        // The icon is taken as a drawable resource id rather than a URL, so no image loader or
        // context is involved.
        helper.setText(R.id.account_menu_name, item.getName());
        ((ImageView) helper.getView(R.id.account_menu_icon)).setImageResource(item.getIcon());
    }
}
