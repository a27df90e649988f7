// Stand-in for NewbieGuide: Controller (lays the guide pages over the activity's content; a tap moves on).
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.RelativeGuide;

public class Controller {
    private final Builder builder;
    private final SharedPreferences sp;
    private FrameLayout layer;
    private int page;

    Controller(Builder builder) {
        this.builder = builder;
        sp = builder.activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
    }

    /** Shows the first page, unless this label was shown before and alwaysShow is off. */
    public void show() {
        // Records only a true/false shown flag per label. NewbieGuide instead counts the shows
        // against the limit set by setShowCounts.
        if (builder.guidePages.isEmpty() || !builder.alwaysShow && sp.getBoolean(builder.label, false)) return;
        ViewGroup content = builder.activity.findViewById(android.R.id.content);
        content.post(() -> {
            if (layer != null || builder.activity.isFinishing()) return;
            // Only a dark layer is drawn. The highlighted view gets no cut-out through it, as it
            // would in NewbieGuide.
            layer = new FrameLayout(builder.activity);
            layer.setBackgroundColor(0xb3000000);
            layer.setOnClickListener(v -> {
                if (page + 1 < builder.guidePages.size()) showPage(page + 1);
                else remove();
            });
            content.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            sp.edit().putBoolean(builder.label, true).apply();
            showPage(0);
            if (builder.onGuideChangedListener != null) builder.onGuideChangedListener.onShowed(this);
        });
    }

    private void showPage(int index) {
        page = index;
        layer.removeAllViews();
        int[] origin = new int[2];
        layer.getLocationInWindow(origin);
        for (RelativeGuide guide : builder.guidePages.get(index).relativeGuides) {
            View view = LayoutInflater.from(builder.activity).inflate(guide.layout, layer, false);
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int[] at = new int[2];
            guide.highLight.getLocationInWindow(at);
            int left = at[0] - origin[0], top = at[1] - origin[1];
            int right = left + guide.highLight.getWidth(), bottom = top + guide.highLight.getHeight();
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP);
            switch (guide.gravity) {
                case Gravity.LEFT:
                    lp.leftMargin = left - view.getMeasuredWidth() - guide.padding;
                    lp.topMargin = top;
                    break;
                case Gravity.TOP:
                    lp.leftMargin = left;
                    lp.topMargin = top - view.getMeasuredHeight() - guide.padding;
                    break;
                case Gravity.RIGHT:
                    lp.leftMargin = right + guide.padding;
                    lp.topMargin = top;
                    break;
                default:
                    lp.leftMargin = left;
                    lp.topMargin = bottom + guide.padding;
            }
            layer.addView(view, lp);
        }
    }

    public void remove() {
        if (layer == null || layer.getParent() == null) return;
        ((ViewGroup) layer.getParent()).removeView(layer);
        if (builder.onGuideChangedListener != null) builder.onGuideChangedListener.onRemoved(this);
    }
}
