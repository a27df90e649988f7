package com.sollavex.jrkq.jrkq1.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/** A scroll view that reports its scroll position and whether it is at the top (0), between (1) or at the bottom (2). */
public class CompatibleScrollView extends NestedScrollView {

    public interface OnScrollistener {
        void onScroll(int scrollY, int scrollStage);
    }

    private OnScrollistener listener;

    public CompatibleScrollView(Context context) {
        super(context);
    }

    public CompatibleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollistener(OnScrollistener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            int stage = !canScrollVertically(-1) ? 0 : canScrollVertically(1) ? 1 : 2;
            listener.onScroll(t, stage);
        }
    }
}
