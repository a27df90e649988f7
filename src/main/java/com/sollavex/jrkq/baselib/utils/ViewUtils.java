/*
 * Small static and instance helpers for views: null-tolerant visibility changes, dp-to-px
 * conversion, a one-line ellipsized label, a larger touch area handed to the parent through a
 * TouchDelegate, and a press-dimming touch listener on the nested Companion. The other methods are
 * independent; expandTouchArea converts its margin through dp2px.
 */
package com.sollavex.jrkq.baselib.utils;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.TextView;

/** Small view helpers: visibility, dp sizes, larger touch areas and press feedback. */
public class ViewUtils {
    /**
     * INSTANCE and instance are the same object, so callers can use either name.
     */
    public static final ViewUtils INSTANCE = new ViewUtils();
    public static final ViewUtils instance = INSTANCE;
    public static final Companion Companion = new Companion();

    private static final int TOUCH_EXPANSION_DP = 12;

    public static int dp2px(float dp) {
        // Uses the system display metrics, not a context's, and rounds to the nearest pixel; at
        // density 3, dp2px(12) gives 36.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()));
    }

    public static void setVisibility(View view, int visibility) {
        // Null views are ignored, and the visibility is written only when it differs from the
        // current one.
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public void setVisible(View view, boolean visible) {
        setVisibility(view, visible ? View.VISIBLE : View.GONE);
    }

    public boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /** A one-line label that ends in "..." when the text is too long. */
    public void setupView(TextView view) {
        if (view != null) {
            view.setSingleLine(true);
            view.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    /** Makes a small view answer touches up to 12dp outside its bounds (through its parent). */
    public void expandTouchArea(View view) {
        // The TouchDelegate has to live on the parent, so a view without a View parent is left as
        // it is.
        if (view == null || !(view.getParent() instanceof View)) {
            return;
        }
        View parent = (View) view.getParent();
        // Posted so the hit rect is read after the parent has laid the view out.
        parent.post(() -> {
            Rect bounds = new Rect();
            view.getHitRect(bounds);
            int extra = dp2px(TOUCH_EXPANSION_DP);
            // A negative inset grows the rect by extra on every side.
            bounds.inset(-extra, -extra);
            // A view holds one TouchDelegate, so expanding a second child of the same parent
            // replaces the first child's.
            parent.setTouchDelegate(new TouchDelegate(bounds, view));
        });
    }

    public void expandClickArea(View view) {
        expandTouchArea(view);
    }

    public String getString(int resId) {
        return AppUtils.getString(resId);
    }

    public static final class Companion {
        private static final float PRESSED_ALPHA = 0.6f;

        /** Dims the view while it is pressed; clicks still reach its listeners. */
        @SuppressLint("ClickableViewAccessibility")
        public void applyClickEffect(View view) {
            if (view == null) {
                return;
            }
            view.setOnTouchListener((v, event) -> {
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    v.setAlpha(PRESSED_ALPHA);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    v.setAlpha(1f);
                }
                // Returning false leaves the event to the view's own touch handling.
                return false;
            });
        }
    }
}
