/*
 * Binds share-option rows. Each item's id picks an icon and a label, taps on the row root are
 * reported as child clicks through the base adapter, and the last row gets extra bottom spacing.
 */
package com.sollavex.jrkq.jrkq1.ui.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq1.ui.home.bean.InfoShareBean;

import java.util.List;

public class InfoShareAdapter extends BaseQuickAdapter<InfoShareBean, BaseViewHolder> {
    public InfoShareAdapter(@Nullable List<InfoShareBean> data) {
        super(R.layout.gl, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoShareBean item, int position) {
        // A null item leaves the recycled row as it was.
        if (item == null) {
            return;
        }
        int dataId = item.getId();
        ImageView ivType = helper.getView(R.id.ep);
        TextView tvType = helper.getView(R.id.eu);
        // Registers the root view, so its clicks arrive through the adapter's child-click
        // listener.
        helper.addOnClickListener(R.id.en);

        // Ids 1 to 4 each map to a fixed icon and string; any other id, including 0, gets the
        // fallback pair.
        switch (dataId) {
            case 1:
                ivType.setBackgroundResource(R.drawable.rk5);
                tvType.setText(AppUtils.getString(R.string.hh));
                break;
            case 2:
                ivType.setBackgroundResource(R.drawable.rkf);
                tvType.setText(AppUtils.getString(R.string.hv));
                break;
            case 3:
                ivType.setBackgroundResource(R.drawable.rk7);
                tvType.setText(AppUtils.getString(R.string.hz));
                break;
            case 4:
                ivType.setBackgroundResource(R.drawable.rkw);
                tvType.setText(AppUtils.getString(R.string.hx));
                break;
            default:
                ivType.setBackgroundResource(R.drawable.rky);
                tvType.setText(AppUtils.getString(R.string.h3));
                break;
        }

        View rootView = helper.getView(R.id.en);
        // The margin is set in both branches because rows are recycled: a row that got the 20dp
        // margin as the last row must go back to 0 when it is bound at another position.
        ViewGroup.MarginLayoutParams marginLayoutParams = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        if (position == getItemCount() - 1) {
            marginLayoutParams.bottomMargin = DensityUtil.dp2px(20.0F);
        } else {
            marginLayoutParams.bottomMargin = 0;
        }

    }
}
