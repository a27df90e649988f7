/*
 * Builds the dialog's layout in code as a white vertical column: the title, then one tappable text
 * row per source, then a close row. Tapping a source dismisses the dialog first and then gives the
 * listener that source's array index. Tapping close only calls the listener stored by
 * setCloseListener, if there is one, so closing the dialog is left to that listener.
 */
package com.sollavex.jrkq.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Lets the user pick one of a match's live sources; its close button goes to the {@link onOnclickListener}. */
public class VideoDialog extends Dialog {

    public interface onOnclickListener {
        void onClick();
    }

    public interface OnSourceListener {
        void onSource(int index);
    }

    private onOnclickListener closeListener;

    public VideoDialog(Context context, String title, String[] sources, OnSourceListener listener) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(48, 32, 48, 32);
        root.addView(text(context, title, "#2C2A29"));
        for (int i = 0; i < sources.length; i++) {
            // Copied into an effectively final local so that each row's lambda keeps its own
            // index; with sources {"A","B"}, tapping "B" reports 1.
            int index = i;
            TextView source = text(context, sources[i], "#3683FF");
            source.setOnClickListener(v -> {
                dismiss();
                listener.onSource(index);
            });
            root.addView(source);
        }
        TextView close = text(context, "关闭", "#9BA7BD");
        close.setOnClickListener(v -> {
            // The null check runs at tap time, so the listener may be set after construction;
            // until then a close tap does nothing.
            if (closeListener != null) {
                closeListener.onClick();
            }
        });
        root.addView(close);
        setContentView(root);
    }

    public void setCloseListener(onOnclickListener listener) {
        closeListener = listener;
    }

    /**
     * Every row shares text size 16, centred text and 24 px of vertical padding; color must be a
     * string Color.parseColor accepts, such as "#3683FF".
     */
    private static TextView text(Context context, String value, String color) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextSize(16);
        view.setTextColor(Color.parseColor(color));
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 24, 0, 24);
        return view;
    }
}
