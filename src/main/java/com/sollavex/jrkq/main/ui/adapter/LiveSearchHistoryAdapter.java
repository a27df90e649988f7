/*
 * Shows past searches with the search_history_item layout, one row per LiveSearchPopular, each
 * showing only the item's content text.
 */
package com.sollavex.jrkq.main.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.baselib.data.live.data.entity.LiveSearchPopular;
import com.sollavex.jrkq.main.R;

import java.util.List;

/** The user's past searches as tags. */
public class LiveSearchHistoryAdapter extends BaseQuickAdapter<LiveSearchPopular, BaseViewHolder> {

    public LiveSearchHistoryAdapter(List<LiveSearchPopular> data) {
        super(R.layout.search_history_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveSearchPopular item, int position) {
        // The position is not used, so every history row looks the same whatever its place in the
        // list.
        helper.setText(R.id.search_keyword, item.getContent());
    }
}
