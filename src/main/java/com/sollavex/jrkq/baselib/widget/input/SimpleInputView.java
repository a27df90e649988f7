/*
 * Builds a white horizontal bar in code, made of an EditText that takes the remaining width and a
 * green send text. A tap on send trims the text and passes it to the listener only when the text
 * is not empty and a listener is set. The text is not cleared here, so callers clear it with
 * clearInput.
 */
package com.sollavex.jrkq.baselib.widget.input;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollavex.jrkq.baselib.R;

/** A one-line input with a send button; a send with text goes to the {@link OnSendListener}. */
public class SimpleInputView extends LinearLayout {

    public interface OnSendListener {
        void onSend(String content);
    }

    private final EditText input;
    private OnSendListener listener;

    public SimpleInputView(Context context) {
        this(context, null);
    }

    public SimpleInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        // 8 dp converted to pixels for the screen's density; the send button uses twice this on
        // its left.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        input = new EditText(context);
        input.setHint(R.string.simple_input_hint);
        input.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // A width of 0 with weight 1 lets the input fill the width the send button leaves.
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView send = new TextView(context);
        send.setText(R.string.simple_input_send);
        send.setTextColor(Color.parseColor("#2E7D32"));
        send.setPadding(padding * 2, padding, padding, padding);
        send.setOnClickListener(v -> {
            // Trimming makes input of only whitespace count as empty, so it is never sent.
            String content = input.getText().toString().trim();
            if (!content.isEmpty() && listener != null) {
                listener.onSend(content);
            }
        });
        addView(send);
    }

    public void setOnSendListener(OnSendListener listener) {
        this.listener = listener;
    }

    /** Focuses the input and brings up the keyboard. */
    public void showInput() {
        input.requestFocus();
        // The manager can be missing, so the keyboard request is skipped when it is null.
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void clearInput() {
        input.setText("");
    }
}
