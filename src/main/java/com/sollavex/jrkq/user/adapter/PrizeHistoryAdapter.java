/*
 * Binds exchange-history rows: time, exchanged amount, gained amount with two decimals, and a
 * colored status text. The whole bind sits in one try/catch that only prints the error, so a
 * failure partway leaves the rest of the row unset.
 */
package com.sollavex.jrkq.user.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.common.api.StringChartConstant;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.ui.member.bean.MemberQiupiaoChangeQiuzuanHistoryiBean;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 兑换历史记录
 */
public class PrizeHistoryAdapter extends BaseQuickAdapter<MemberQiupiaoChangeQiuzuanHistoryiBean.ListBean, BaseViewHolder> {


    public PrizeHistoryAdapter(@Nullable List<MemberQiupiaoChangeQiuzuanHistoryiBean.ListBean> data) {
        super(R.layout.r9j, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberQiupiaoChangeQiuzuanHistoryiBean.ListBean item, int position) {
        try {
            helper.setText(R.id.ory, item.getCreateTime());
            //兑换数量
            helper.setText(R.id.or5, item.getExchangeAmount() + "");
            //获得数量
            try {
                // "0.00" always gives two decimals, so 3.5 shows as "3.50". If format throws, the
                // raw value is shown through string concatenation instead.
                DecimalFormat pricFormat = new DecimalFormat("0.00");
                helper.setText(R.id.orw, pricFormat.format(item.getGainAmount()));
            } catch (Exception e) {
                helper.setText(R.id.orw, item.getGainAmount() + "");
            }
            //兑换结果
            TextView rerultView = helper.getView(R.id.ort);
            // Status 0 shows failure in red, 1 shows success in green, and any other value shows
            // StringChartConstant.P plus "中" in amber. A null status makes intValue() throw, and
            // the outer catch absorbs it, so the result view keeps whatever text it had.
            if (item.getStatus().intValue() == 0) {
                helper.setText(R.id.ort, "失败");
                rerultView.setTextColor(Color.parseColor("#E43232"));
            } else if (item.getStatus().intValue() == 1) {
                helper.setText(R.id.ort, "成功");
                rerultView.setTextColor(Color.parseColor("#77C48F"));
            } else {
                helper.setText(R.id.ort, StringChartConstant.P + "中");
                rerultView.setTextColor(Color.parseColor("#FEAE2B"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
