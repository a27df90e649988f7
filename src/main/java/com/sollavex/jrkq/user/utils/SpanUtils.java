/*
 * Wraps a copy of a TextView's text, lays colour spans on the copy and writes it back in apply, so
 * no colour shows until apply runs.
 */
package com.sollavex.jrkq.user.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/** Colours parts of a TextView's text: {@code with(view).setForegroundColor(c, start, end).apply()}. */
public class SpanUtils {
    public static final Companion Companion = new Companion();
    private final TextView view;
    private final SpannableString text;

    private SpanUtils(TextView view) {
        this.view = view;
        // A snapshot: any text the view gets after with() is overwritten when apply runs.
        text = new SpannableString(view.getText());
    }

    public SpanUtils setForegroundColor(int color, int start, int end) {
        // Start and end must lie within the text, or setSpan throws.
        text.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public void apply() {
        view.setText(text);
    }

    public static final class Companion {
        public SpanUtils with(TextView view) {
            return new SpanUtils(view);
        }
    }
}
