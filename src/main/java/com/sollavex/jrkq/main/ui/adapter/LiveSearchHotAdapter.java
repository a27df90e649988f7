/*
 * Shows popular searches with the search_hot_item layout: a rank worked out from the position, and
 * the content text.
 */
package com.sollavex.jrkq.main.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.baselib.data.live.data.entity.LiveSearchPopular;
import com.sollavex.jrkq.main.R;

import java.util.List;

/** The popular searches, numbered by rank; the first three stand out. */
public class LiveSearchHotAdapter extends BaseQuickAdapter<LiveSearchPopular, BaseViewHolder> {

    public LiveSearchHotAdapter(List<LiveSearchPopular> data) {
        super(R.layout.search_hot_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveSearchPopular item, int position) {
        // The rank counts from one: position 0 shows "1" and position 9 shows "10".
        helper.setText(R.id.search_rank, String.valueOf(position + 1));
        // Positions 0 to 2 (ranks 1 to 3) are marked selected. Every other row is set to
        // unselected, which matters because rows are reused for other items.
        helper.getView(R.id.search_rank).setSelected(position < 3);
        helper.setText(R.id.search_keyword, item.getContent());
    }
}
