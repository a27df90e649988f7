/*
 * Binds each withdrawal record to the shared item_account_record row: the title is the amount with
 * 元 appended, followed by the account, the time and the status text.
 */
package com.sollavex.jrkq.user.ui.account.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.data.RemittanceRecord;

import java.util.List;

/** Withdrawals: amount in yuan (sent in cents), account, time and state. */
public class WdRecordAdapter extends BaseQuickAdapter<RemittanceRecord.RecordsBean, BaseViewHolder> {
    public WdRecordAdapter(List<RemittanceRecord.RecordsBean> data) {
        super(R.layout.item_account_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RemittanceRecord.RecordsBean item, int position) {
        // Division binds tighter than +, so the amount is divided by 100 first and the quotient is
        // then joined with 元.
        helper.setText(R.id.record_title, item.getAmount() / 100 + "元")
                .setText(R.id.record_content, item.getAccount())
                .setText(R.id.record_time, item.getCreateTime())
                .setText(R.id.record_status, item.getStatusText());
    }
}
