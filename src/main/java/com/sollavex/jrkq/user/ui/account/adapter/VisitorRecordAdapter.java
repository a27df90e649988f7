/*
 * Fills the shared item_account_record row with each visitor's nickname as the title and the
 * record's creation time; the content and status views are not written.
 */
package com.sollavex.jrkq.user.ui.account.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.data.VisitorRecord;

import java.util.List;

/** Users who came through the invite link, and when. */
public class VisitorRecordAdapter extends BaseQuickAdapter<VisitorRecord.RecordsBean, BaseViewHolder> {
    public VisitorRecordAdapter(List<VisitorRecord.RecordsBean> data) {
        // Uses the same row layout as the other record lists in this package, so record_title and
        // record_time are the ids filled below.
        super(R.layout.item_account_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitorRecord.RecordsBean item, int position) {
        helper.setText(R.id.record_title, item.getNickName())
                .setText(R.id.record_time, item.getCreateTime());
    }
}
