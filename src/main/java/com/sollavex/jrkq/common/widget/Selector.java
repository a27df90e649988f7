/*
 * Keeps the option texts in entries and the chosen index in selected, and setItems builds one
 * TextView child per entry. Options read from android:entries in the constructor are stored but
 * not shown until init is called. Taps go through onItemTapped, which tells a new choice from a
 * repeat tap. setSelectItemNoAction restyles every child from the selected index, and setItems
 * also uses it to restore the selection.
 */
package com.sollavex.jrkq.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollavex.jrkq.baselib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of options of which one is selected (e.g. sort orders). The options come from
 * {@link #setItems} or, through {@link #init}, from the view's {@code android:entries}. Tapping
 * another option selects it and calls the {@link OnItemClickListener}; tapping the selected one
 * calls the {@link OnItemReClickListener}.
 */
public class Selector extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemReClickListener {
        void onItemReClick(int position);
    }

    private final List<String> entries = new ArrayList<>();
    private int selected;
    private OnItemClickListener onItemClickListener;
    private OnItemReClickListener onItemReClickListener;

    public Selector(Context context) {
        this(context, null);
    }

    public Selector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Reads only android:entries; a layout without it leaves entries empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        CharSequence[] values = a.getTextArray(0);
        a.recycle();
        if (values != null) {
            for (CharSequence value : values) {
                entries.add(value.toString());
            }
        }
    }

    /** Shows the options given in the layout. */
    public void init() {
        // Passes a copy because setItems clears entries before adding the given items; passing
        // entries itself would empty the list.
        setItems(new ArrayList<>(entries));
    }

    public void setItems(List<String> items) {
        entries.clear();
        entries.addAll(items);
        removeAllViews();
        // Each option gets 8dp horizontal and 4dp vertical padding. position is captured per item
        // so each click handler knows its own index.
        for (int i = 0; i < entries.size(); i++) {
            TextView item = new TextView(getContext());
            item.setText(entries.get(i));
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            item.setGravity(Gravity.CENTER);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
            item.setPadding(padding, padding / 2, padding, padding / 2);
            final int position = i;
            item.setOnClickListener(v -> onItemTapped(position));
            addView(item);
        }
        // Keeps the old selection where it still fits. With selected at 3 and two new items it
        // becomes 1; an empty list gives 0 with no children to style.
        setSelectItemNoAction(Math.min(selected, Math.max(0, entries.size() - 1)));
    }

    private void onItemTapped(int position) {
        // A repeat tap neither restyles the options nor calls the click listener.
        if (position == selected) {
            if (onItemReClickListener != null) {
                onItemReClickListener.onItemReClick(position);
            }
            return;
        }
        setSelectItemNoAction(position);
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position);
        }
    }

    /** Selects the option without calling a listener. */
    public void setSelectItemNoAction(int position) {
        // Every child is restyled, which turns the previous one off. A position outside the
        // children highlights none but is still stored. Each call makes new backgrounds whose
        // corner radius equals the item's left padding.
        selected = position;
        int accent = getResources().getColor(R.color.colo_67B6FF);
        for (int i = 0; i < getChildCount(); i++) {
            // The cast holds because setItems adds only TextViews.
            TextView item = (TextView) getChildAt(i);
            boolean on = i == position;
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(item.getPaddingLeft());
            background.setColor(on ? accent : Color.TRANSPARENT);
            item.setBackground(background);
            item.setTextColor(on ? Color.WHITE : getResources().getColor(R.color.grey_99));
            item.setSelected(on);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemReClickListener(OnItemReClickListener listener) {
        onItemReClickListener = listener;
    }
}
