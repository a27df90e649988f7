/*
 * Builds its whole view in code in the constructor: the title, one option per label in a vertical
 * group, and a confirm text that calls onConfirm and then closes the dialog. Subclasses preset the
 * checks after super returns, read them through options or checked, and save them in onConfirm.
 */
package com.sollavex.jrkq.jrkq3.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** A settings dialog: a title, one option per label (check boxes, or radio buttons when single) and a confirm button. */
abstract class OptionDialog extends Dialog {
    /**
     * Filled in label order, so index i is the option for labels[i]; the subclasses map indexes to
     * saved values through this.
     */
    protected final List<CompoundButton> options = new ArrayList<>();

    OptionDialog(Context context, String title, String[] labels, boolean single) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(48, 32, 48, 32);
        root.setBackgroundColor(Color.WHITE);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(17);
        titleView.setTextColor(Color.parseColor("#2C2A29"));
        root.addView(titleView);
        // RadioGroup is itself a LinearLayout, so the cast holds in both cases, but only a
        // RadioGroup makes its radio buttons exclusive.
        ViewGroup group = single ? new RadioGroup(context) : new LinearLayout(context);
        ((LinearLayout) group).setOrientation(LinearLayout.VERTICAL);
        for (String label : labels) {
            CompoundButton option = single ? new RadioButton(context) : new CheckBox(context);
            // A RadioGroup tracks its checked button by view id, so each option gets its own id.
            option.setId(android.view.View.generateViewId());
            option.setText(label);
            group.addView(option);
            options.add(option);
        }
        root.addView(group);
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setTextSize(16);
        confirm.setTextColor(Color.parseColor("#3683FF"));
        confirm.setGravity(Gravity.END);
        confirm.setPadding(0, 24, 0, 0);
        // onConfirm runs before dismiss, while the checks are still those on screen. Closing the
        // dialog any other way skips onConfirm and saves nothing.
        confirm.setOnClickListener(v -> {
            onConfirm();
            dismiss();
        });
        root.addView(confirm);
        setContentView(root);
    }

    /** The indexes of the checked options. */
    protected List<Integer> checked() {
        // Indexes come out ascending, and the list is empty when nothing is checked; with options
        // A, B, C and only C checked, the result is [2].
        List<Integer> chosen = new ArrayList<>();
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).isChecked()) {
                chosen.add(i);
            }
        }
        return chosen;
    }

    protected abstract void onConfirm();
}
