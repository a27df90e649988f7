/*
 * Builds a small popup in code: a white vertical list of two text rows, report and block, each of
 * which forwards its tap to the ClickListener given to setClickListener. The window sizes to its
 * content. Because it is focusable and outside-touchable and has a background, a tap outside
 * dismisses it.
 */
package com.sollavex.jrkq.jrkq1.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sollavex.jrkq.jrkq1.R;

/** The drop-down of a user's home page: report the user or block them. */
public class PersonalReportWindow extends PopupWindow {

    public interface ClickListener {
        void onReport();

        void onBlock();
    }

    private ClickListener clickListener;

    public PersonalReportWindow(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // The lambdas read clickListener when a row is tapped, not now, so the listener can be set
        // after construction but must be set before any tap.
        root.addView(item(context, R.string.common_report, () -> clickListener.onReport()));
        root.addView(item(context, R.string.common_block, () -> clickListener.onBlock()));
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    private static TextView item(Context context, int text, Runnable action) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#2C2A29"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // 12dp is converted to pixels; for example, at density 2.0 that is 24 px of padding top
        // and bottom and 48 px left and right.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        view.setPadding(padding * 2, padding, padding * 2, padding);
        view.setOnClickListener(v -> action.run());
        return view;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
