/*
 * Draws the letters in equal-height slots down the view and keeps one slot index, current, which
 * touches and setScrollPosition both write, so the highlight follows whichever moved last. A
 * touch's y position is turned into a slot index and clamped to the list. The overlay shows that
 * letter while the finger is down, and the listener hears only of indexes that differ from
 * current.
 */
package com.sollavex.jrkq.jrkq.component.widget.sideBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A column of letters beside a list grouped by letter. Touching a letter shows it in the overlay
 * text and tells the listener its place; the list's scrolling marks the letter of its first row.
 */
public class SideIndexBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> items = new ArrayList<>();
    private TextView overlay;
    private OnIndexChangedListener listener;
    /**
     * -1 highlights no letter. It stays as it is until a touch or setScrollPosition moves it, even
     * when setIndexItems swaps the letters.
     */
    private int current = -1;

    public SideIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // Eleven scaled pixels, so the letters follow the user's font size setting.
        paint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 11);
    }

    public void setIndexItems(ArrayList<String> letters) {
        items.clear();
        items.addAll(letters);
        invalidate();
    }

    public SideIndexBar setOverlayTextView(TextView overlay) {
        this.overlay = overlay;
        return this;
    }

    public void setOnIndexChangedListener(OnIndexChangedListener listener) {
        this.listener = listener;
    }

    public void setScrollPosition(int position) {
        current = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each letter gets the height divided by the count: 440 px and 22 letters give 20 px
        // slots, with letter 3 centred at 70 px. Adding a third of the text size to that centre
        // lowers the baseline so the glyphs sit roughly in the middle of their slot.
        float itemHeight = items.isEmpty() ? 0 : (float) getHeight() / items.size();
        for (int i = 0; i < items.size(); i++) {
            paint.setColor(i == current ? Color.parseColor("#2E7D32") : Color.parseColor("#74829B"));
            canvas.drawText(items.get(i), getWidth() / 2f, itemHeight * i + itemHeight / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        // This is the same slot arithmetic as onDraw: y 75 in a 440 px view with 22 letters gives
        // 3. Touches above or below the view clamp to the first or last letter.
        int index = Math.max(0, Math.min(items.size() - 1, (int) (event.getY() / getHeight() * items.size())));
        boolean up = event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL;
        if (overlay != null) {
            overlay.setText(items.get(index));
            overlay.setVisibility(up ? GONE : VISIBLE);
        }
        // Lifting or cancelling only hides the overlay. A move inside the same slot neither
        // redraws nor calls the listener again.
        if (!up && index != current) {
            current = index;
            invalidate();
            if (listener != null) {
                listener.onIndexChanged(items.get(index), index);
            }
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    public interface OnIndexChangedListener {
        void onIndexChanged(String letter, int position);
    }
}
