/*
 * Shows a row of titled indicators where select(pos) marks only the bean at pos as selected,
 * clears every other and redraws the whole list. convert styles a selected title with the
 * skin-resolved drawable ay and white text, and the rest with drawable a5 and the fixed gray
 * #8d8e90.
 */
package com.sollavex.jrkq.jrkq2.view.ui.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;
import com.sollavex.jrkq.jrkq1.R;

public class MateralTabIndicatorAdapter extends BaseQuickAdapter<MateralTabIndicatorAdapter.IndicatorBean,BaseViewHolder> {
    public MateralTabIndicatorAdapter() {
        super(R.layout.w3);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndicatorBean item, int pos) {
        TextView view = helper.getView(R.id.ql);
        helper.setText(R.id.ql,item.title);

        // selected is a Boolean, so a bean built with null throws NullPointerException on unboxing
        // here until select has set every bean to true or false.
        if(item.selected){
            view.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.ay));
            view.setTextColor(SkinCompatResources.getColor(mContext,R.color.white));
        }else{
            view.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.a5));
            view.setTextColor(Color.parseColor("#8d8e90"));
        }


    }

    /**
     * A pos outside the data leaves every bean unselected.
     */
    public void select(int pos){
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).selected = pos == i;
        }

        notifyDataSetChanged();
    }


    public static class IndicatorBean{
        public String title;
        public Boolean selected;

        public IndicatorBean(String title, Boolean selected) {
            this.title = title;
            this.selected = selected;
        }
    }
}
