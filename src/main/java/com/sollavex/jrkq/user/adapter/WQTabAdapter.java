/*
 * Renders each preset amount of a pay channel as one option of the shared recharge-option layout,
 * with the item's select flag as the view's selected state.
 */
package com.sollavex.jrkq.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.common.api.StringChartConstant;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.data.WQList;

import java.util.List;

/** The preset amounts of a pay channel; the chosen one is highlighted. */
public class WQTabAdapter extends BaseQuickAdapter<WQList, BaseViewHolder> {
    public WQTabAdapter(List<WQList> data) {
        super(R.layout.item_recharge_option, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WQList item, int position) {
        // StringChartConstant.G0 is appended to the amount text, and a null money shows as the
        // word null before it.
        helper.setText(R.id.recharge_option_text, item.getMoney() + StringChartConstant.G0);
        helper.getView(R.id.recharge_option_text).setSelected(item.isSelect());
    }
}
