/*
 * Builds in code a row of two period tabs, a flexible spacer and a hidden rule entry. Tapping a
 * tab highlights it and reports its type constant to the listener. The rule entry has no tab
 * behaviour and runs only the click listener given to addDialogShowListener. The week tab starts
 * highlighted without any listener call.
 */
package com.sollavex.jrkq.jrkq2.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The period tabs of a ranking (周榜 / 近10场) and, once there is one, the entry to its rule. */
public class MaterialTabLayout extends LinearLayout {
    public static final int TYPE_WEEK = 1;
    /**
     * Passed to the listener unchanged. Tab types must not be 0, because addText treats 0 as the
     * rule entry.
     */
    public static final int TYPE_TEN = 66;

    public interface onMaterialClickListener {
        void onItemClick(View view, int type);
    }

    private final TextView week;
    private final TextView ten;
    private final TextView rule;
    /**
     * Optional; taps still switch the highlight while it is null.
     */
    private onMaterialClickListener listener;

    public MaterialTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        week = addText("周榜", TYPE_WEEK);
        ten = addText("近10场", TYPE_TEN);
        // Zero width with weight 1 takes the leftover space and pushes the rule entry to the right
        // end.
        addView(new View(context), new LayoutParams(0, 1, 1));
        rule = addText("排名规则", 0);
        rule.setVisibility(GONE);
        // Highlights the week tab only; the listener is not called for this initial state.
        select(week);
    }

    private TextView addText(String text, int type) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        view.setTextColor(0xFF999999);
        // Type 0 gets no handler here, so tapping the rule entry never changes the selected tab.
        if (type != 0) {
            view.setOnClickListener(v -> {
                select(view);
                if (listener != null) {
                    listener.onItemClick(v, type);
                }
            });
        }
        addView(view);
        return view;
    }

    private void select(TextView tab) {
        // Only week and ten take part; the rule entry is never selected or recoloured.
        for (TextView view : new TextView[]{week, ten}) {
            view.setSelected(view == tab);
            view.setTextColor(view == tab ? 0xFF67B6FF : 0xFF999999);
        }
    }

    public void setOnMaterialClickListener(onMaterialClickListener listener) {
        this.listener = listener;
    }

    public void addDialogShowListener(View.OnClickListener listener) {
        // Replaces any earlier listener on the rule entry.
        rule.setOnClickListener(listener);
    }

    public void setRuleEntryVisible(boolean visible) {
        rule.setVisibility(visible ? VISIBLE : GONE);
    }
}
