/*
 * A ScoreFootHostStartView variant that supplies its own layout and leaves bindExtras empty, so
 * nothing beyond the inherited binding fills the row.
 */
package com.sollavex.jrkq.jrkq.ui.match.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.baselib.data.match.MatchScheduleListItemBean;
import com.sollavex.jrkq.jrkq.R;

public class ScoreFootHotNotStartView extends ScoreFootHostStartView{
    public ScoreFootHotNotStartView(Context context) {
        super(context);
    }

    public ScoreFootHotNotStartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScoreFootHotNotStartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    int getLayoutId() {
        return R.layout.r6d;
    }

    /**
     * Left empty, so no score, corner or status-node views are touched for this row type.
     */
    @Override
    void bindExtras(MatchScheduleListItemBean bean, BaseViewHolder holder, int position) {

    }
}
