/*
 * Shows itself by adding itself to the activity's decor view at full size, and hides by removing
 * itself from its parent, so having a parent is the whole showing state. Taps on the dim backdrop
 * and the back key dismiss it only while the matching public flags are true; XPopup.Builder sets
 * these and maxWidth. Each measure pass centres every child and may cap its width.
 */
package com.sollavex.jrkq.common.widget.xpopup.core;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A popup laid over an activity's content: a dimmed frame with the popup's own content centred
 * in it. {@code show()} shows it, {@code dismiss()} dismisses it, {@code isShow()} tells whether it shows.
 */
public class BasePopupView extends FrameLayout {
    protected final Activity activity;
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public int maxWidth;

    public BasePopupView(Activity activity) {
        super(activity);
        this.activity = activity;
        setBackgroundColor(0x66000000);
        // Clickable so taps on the backdrop are consumed here instead of reaching the activity
        // below; focusable so that the requestFocus call in show lets onKeyDown receive the back
        // key.
        setClickable(true);
        setFocusableInTouchMode(true);
        setOnClickListener(v -> {
            if (dismissOnTouchOutside) {
                dismiss();
            }
        });
    }

    public boolean isShow() {
        return getParent() != null;
    }

    public void show() {
        // Guarded because addView rejects a view that already has a parent, so a second show would
        // otherwise fail.
        if (!isShow()) {
            ((ViewGroup) activity.getWindow().getDecorView()).addView(this, new LayoutParams(-1, -1));
            requestFocus();
        }
    }

    public void dismiss() {
        if (isShow()) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && dismissOnBackPressed) {
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ((LayoutParams) child.getLayoutParams()).gravity = android.view.Gravity.CENTER;
            if (maxWidth > 0) {
                // Caps the child's width at maxWidth but never beyond the space offered: maxWidth
                // 800 in a 1080-wide spec gives 800, in a 720-wide spec gives 720; with maxWidth 0
                // the child keeps its own width.
                child.getLayoutParams().width = Math.min(maxWidth, MeasureSpec.getSize(widthMeasureSpec));
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
