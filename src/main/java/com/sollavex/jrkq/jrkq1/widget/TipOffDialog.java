/*
 * Builds a white bottom sheet in code. A vertical container of tappable reason rows sits above a
 * grey cancel row, which dismisses the dialog. setReasons rebuilds the reason rows on every call.
 * Each row reads the listener only when tapped, so the listener may be set before or after the
 * reasons. The window is pinned to the bottom edge at full width and content height.
 */
package com.sollavex.jrkq.jrkq1.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollavex.jrkq.common.widget.DialogInterface;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq1.ui.personal.bean.community.ReportAuthorReason;

import java.util.ArrayList;
import java.util.List;

/** Bottom sheet of report reasons above a cancel row; a tap hands the reason and its position to the listener. */
public class TipOffDialog extends Dialog {
    /**
     * Holds only the reason rows. setReasons can clear it without touching the cancel row, which
     * sits after it in the root.
     */
    private final LinearLayout rows;
    /**
     * Starts empty, so getReasons does not return null before setReasons is called.
     */
    private List<ReportAuthorReason> reasons = new ArrayList<>();
    private DialogInterface<ReportAuthorReason> listener;

    public TipOffDialog(Context context) {
        super(context, R.style.common_dialog);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        root.addView(rows);
        // The cancel row is built with the same style as the reason rows and only its colour is
        // changed.
        TextView cancel = row(context.getString(R.string.common_cancel));
        cancel.setTextColor(Color.parseColor("#999999"));
        cancel.setOnClickListener(v -> dismiss());
        root.addView(cancel);
        setContentView(root);
        // getWindow can return null, and the sizing is then skipped.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView row(String text) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextColor(Color.parseColor("#2C2A29"));
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Converts 14dp to pixels for the current density. For example, at density 3.0 this gives
        // 42 px above and below the text.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getContext().getResources().getDisplayMetrics());
        row.setPadding(0, padding, 0, padding);
        return row;
    }

    public List<ReportAuthorReason> getReasons() {
        return reasons;
    }

    public void setReasons(List<ReportAuthorReason> reasons) {
        // A null list is replaced by a new empty list, so the sheet then shows only the cancel
        // row. A non-null list is stored as passed, not copied.
        this.reasons = reasons == null ? new ArrayList<>() : reasons;
        rows.removeAllViews();
        for (int i = 0; i < this.reasons.size(); i++) {
            ReportAuthorReason reason = this.reasons.get(i);
            // Copies the loop index because the lambda can only capture effectively final locals.
            // Each row then reports its own position.
            int position = i;
            TextView row = row(reason.getReason());
            row.setOnClickListener(v -> {
                // The listener is read at tap time. While it is null, taps do nothing, and a
                // listener set later still takes effect.
                if (listener != null) {
                    listener.onItemClick(reason, position);
                }
            });
            rows.addView(row);
        }
    }

    public void setOnItemClickListener(DialogInterface<ReportAuthorReason> listener) {
        this.listener = listener;
    }
}
