/*
 * Keeps an optional clear icon in the right compound-drawable slot and recomputes whether it shows
 * whenever text or focus changes. A touch that ends over the icon empties the box, and the text
 * change then hides the icon again. The other compound drawables are left untouched.
 */
package com.sollavex.jrkq.baselib.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.sollavex.jrkq.baselib.utils.SimpleTextWatcher;

/**
 * An input box with an optional clear icon on its right ({@link #setRightIcon}): the icon shows
 * while the box has focus and text, and a tap on it empties the box.
 */
public class CommonEditText extends AppCompatEditText {
    private Drawable rightIcon;

    public CommonEditText(Context context) {
        super(context);
        init();
    }

    public CommonEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateRightIcon();
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateRightIcon();
    }

    public void setRightIcon(int resId) {
        rightIcon = ContextCompat.getDrawable(getContext(), resId);
        // Bounds are needed because setCompoundDrawables draws a drawable at its own bounds.
        if (rightIcon != null) {
            rightIcon.setBounds(0, 0, rightIcon.getIntrinsicWidth(), rightIcon.getIntrinsicHeight());
        }
        updateRightIcon();
    }

    private void updateRightIcon() {
        // Returned in the order left, top, right, bottom; only the right slot is replaced.
        Drawable[] drawables = getCompoundDrawables();
        boolean show = rightIcon != null && hasFocus() && length() > 0;
        setCompoundDrawables(drawables[0], drawables[1], show ? rightIcon : null, drawables[3]);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a shown icon reacts, so the tap area is gone while the icon is hidden.
        Drawable shown = getCompoundDrawables()[2];
        if (shown != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - shown.getBounds().width()) {
            // Clearing runs the text watcher, which removes the icon.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
