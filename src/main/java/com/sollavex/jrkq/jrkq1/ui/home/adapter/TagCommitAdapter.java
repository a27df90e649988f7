/*
 * Binds tag rows, each showing a label and an icon loaded from a URL. The constructor picks one of
 * two row layouts from the big flag, and taps on one child view are reported as child clicks.
 */
package com.sollavex.jrkq.jrkq1.ui.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.common.utils.ImgLoadUtil;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq1.ui.home.bean.IndexLableLetterBean;

import java.util.ArrayList;

public class TagCommitAdapter extends BaseQuickAdapter<IndexLableLetterBean, BaseViewHolder> {
    public TagCommitAdapter(@Nullable ArrayList<IndexLableLetterBean> list, boolean big) {
        super(big ? R.layout.u3 : R.layout.uz, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexLableLetterBean item, int position) {
        // A null item leaves the row unbound.
        if (item == null) return;
        TextView text = helper.getView(R.id.nng);//标签文字
        text.setText(item.getLable());

        ImageView img = helper.getView(R.id.nns);//标签图片
        ImgLoadUtil.loadIcon(mContext, item.getPicUrl(), img);
        helper.addOnClickListener(R.id.nsx);
    }
}
