/*
 * Shows each message record in the shared item_account_record row, filling its title, content and
 * time; this adapter never writes that layout's record_status view.
 */
package com.sollavex.jrkq.user.ui.account.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.data.MesTypeListBeen;

import java.util.List;

/** Notices of one message type: title, text and time. */
public class SystemMesListAdapter extends BaseQuickAdapter<MesTypeListBeen, BaseViewHolder> {
    /**
     * No context is stored, since nothing in this adapter loads images.
     */
    public SystemMesListAdapter(List<MesTypeListBeen> data) {
        super(R.layout.item_account_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MesTypeListBeen item, int position) {
        helper.setText(R.id.record_title, item.getTitle())
                .setText(R.id.record_content, item.getContent())
                .setText(R.id.record_time, item.getCreateTime());
    }
}
