/*
 * Shows each MatchFilter as an esports_match_filter_item row: the league name, the match count as
 * text, and the row's selected state copied from the filter.
 */
package com.sollavex.jrkq.jrkq3.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.jrkq3.R;
import com.sollavex.jrkq.jrkq3.model.MatchFilter;

import java.util.List;

/** The leagues of the e-sports match filter: name and match count, marked when selected. */
public class MatchFilterRcvAdapter extends BaseQuickAdapter<MatchFilter, BaseViewHolder> {

    public MatchFilterRcvAdapter(List<MatchFilter> data) {
        super(R.layout.esports_match_filter_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchFilter item, int position) {
        helper.setText(R.id.match_filter_name, item.getLeagueName())
                .setText(R.id.match_filter_count, String.valueOf(item.getNumber()));
        // This is set on every bind, because a recycled row would otherwise keep the selected
        // state of the item it showed before.
        helper.getConvertView().setSelected(item.isSelected());
    }
}
