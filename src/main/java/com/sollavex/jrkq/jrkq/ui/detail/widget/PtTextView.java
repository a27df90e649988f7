/*
 * A horizontal row built in code: a grey title that takes the spare width and a dark value at the
 * right end, padded by 10dp on every side.
 */
package com.sollavex.jrkq.jrkq.ui.detail.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollavex.jrkq.baselib.api.data.PtMatchBean;

/**
 * One row of an AI prediction: its title and the predicted value. Row 0 is the predicted result,
 * whose value is the prediction's own status text.
 */
public class PtTextView extends LinearLayout {
    private final TextView titleView;
    private final TextView valueView;

    public PtTextView(Context context) {
        this(context, null);
    }

    public PtTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Converts 10dp to pixels for this screen's density, for example 30 px at density 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#999999"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Width 0 with weight 1 lets the title fill whatever space the value view does not use.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        valueView = new TextView(context);
        valueView.setTextColor(Color.parseColor("#2C2A29"));
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(valueView);
    }

    public void bindData(PtMatchBean bean, String title, String value, int index) {
        titleView.setText(title);
        // For index 0 the value argument is ignored and the bean's status text is shown; other
        // rows show value, and their bean is not read.
        valueView.setText(index == 0 ? bean.getStatus() : value);
    }
}
