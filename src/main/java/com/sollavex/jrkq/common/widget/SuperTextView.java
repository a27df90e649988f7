/*
 * Builds a two-text row in the constructor: a label taken from android:text and a value view
 * reached through getRightTextView and setRightText.
 */
package com.sollavex.jrkq.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A settings row: its label (android:text) on the left, a value on the right. */
public class SuperTextView extends LinearLayout {
    private final TextView rightTextView;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // Only android:text is read; without it the label is empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        TextView left = new TextView(context);
        left.setText(a.getText(0));
        a.recycle();
        left.setTextColor(0xFF333333);
        addView(left, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        rightTextView = new TextView(context);
        rightTextView.setGravity(Gravity.END);
        rightTextView.setTextColor(0xFF999999);
        // Width 0 with weight 1 makes the value take all the space left over by the label, and
        // gravity END pushes its text to the right edge.
        addView(rightTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    /** Sets the value on the right. */
    public void setRightText(String text) {
        rightTextView.setText(text);
    }
}
