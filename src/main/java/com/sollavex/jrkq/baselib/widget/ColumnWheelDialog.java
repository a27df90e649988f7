/*
 * Builds its whole layout in code as a row of buttons, a title and a scrolling column of item
 * rows. setItems resets the choice to the first item, and each setter that changes items, count,
 * spacing or size rebuilds the column through fill. Tapping a row makes it the choice and rebuilds
 * the column so the highlight moves. Each button hands the current choice to its callback.
 */
package com.sollavex.jrkq.baselib.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import jsc.kit.wheel.base.IWheel;

/**
 * Picks one item of a column: a title, the items (the chosen one highlighted) and a cancel and a
 * confirm button, each handing the chosen item to its callback; a click the callback does not
 * consume closes the dialog.
 */
public class ColumnWheelDialog extends Dialog {
    private final LinearLayout root;
    private final TextView titleView;
    private final ScrollView scrollView;
    private final LinearLayout column;
    private final LinearLayout buttons;
    /**
     * Empty until setItems, so fill and the buttons work before any items are given; the buttons
     * then pass null.
     */
    private IWheel[] items = new IWheel[0];
    /**
     * Index into items of the highlighted row.
     */
    private int selected;
    private int showCount = 5;
    private int itemSpace;
    /**
     * In px, so 51 by default.
     */
    private float textSize = 17 * 3;

    public interface OnClickCallBack<T> {
        /** Returns whether the click was consumed. */
        boolean callBack(View v, T item);
    }

    public ColumnWheelDialog(Context context) {
        super(context);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        buttons = new LinearLayout(context);
        // Added first, so the buttons sit above the title and the column.
        root.addView(buttons);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);
        scrollView = new ScrollView(context);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(column);
        root.addView(scrollView);
        setContentView(root);
    }

    /** How many items show at once. */
    public void setShowCount(int count) {
        showCount = count;
        fill();
    }

    /** The space above and below each item, in px. */
    public void setItemVerticalSpace(int space) {
        itemSpace = space;
        fill();
    }

    /** The item text size, in px. */
    public void setTextSize(float size) {
        textSize = size;
        fill();
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setItems(IWheel[] items) {
        this.items = items;
        // Reset because the old index may not exist in the new array.
        selected = 0;
        fill();
    }

    /** The cancel button. */
    public void setCancelButton(CharSequence text, OnClickCallBack<IWheel> callBack) {
        // Inserted at index 0, so cancel ends up left of confirm whatever order the two are set
        // in.
        button(text, callBack, 0);
    }

    /** The confirm button. */
    public void setOKButton(CharSequence text, OnClickCallBack<IWheel> callBack) {
        // Appended after any buttons already in the row.
        button(text, callBack, buttons.getChildCount());
    }

    private void button(CharSequence text, OnClickCallBack<IWheel> callBack, int index) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        // Uses itemSpace as it is now; a later setItemVerticalSpace does not change buttons
        // already made.
        button.setPadding(itemSpace, itemSpace, itemSpace, itemSpace);
        button.setOnClickListener(v -> {
            if (!callBack.callBack(v, items.length == 0 ? null : items[selected])) {
                dismiss();
            }
        });
        buttons.addView(button, index, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    private void fill() {
        // The column is rebuilt from scratch each time, so the highlight always follows selected.
        column.removeAllViews();
        for (int i = 0; i < items.length; i++) {
            TextView item = new TextView(getContext());
            item.setText(items[i].getShowText());
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            item.setPadding(0, itemSpace / 2, 0, itemSpace / 2);
            item.setTextColor(i == selected ? Color.BLACK : Color.LTGRAY);
            int index = i;
            item.setOnClickListener(v -> {
                selected = index;
                fill();
            });
            column.addView(item);
        }
        // The height shows showCount rows and half of the next; with textSize 51, itemSpace 0 and
        // ten items, rowHeight is 51 and the height is 5*51+25 = 280.
        int rowHeight = (int) textSize + itemSpace;
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                Math.min(items.length, showCount) * rowHeight + rowHeight / 2));
    }
}
