/*
 * Renders each pay channel as one option, reusing the preset-amount layout and view id, with the
 * channel name as text and the item's select flag as the view's selected state.
 */
package com.sollavex.jrkq.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.data.WalTabList;

import java.util.List;

/** The recharge page's pay channels; the chosen one is highlighted. */
public class WtTabAdapter extends BaseQuickAdapter<WalTabList, BaseViewHolder> {
    public WtTabAdapter(List<WalTabList> data) {
        super(R.layout.item_recharge_option, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalTabList item, int position) {
        helper.setText(R.id.recharge_option_text, item.getChannelName());
        // The highlight follows the flag only when an item is bound, so setSelect must be followed
        // by an adapter refresh.
        helper.getView(R.id.recharge_option_text).setSelected(item.isSelect());
    }
}
