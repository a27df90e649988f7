/*
 * Replaces a text range with a rounded box holding that text at a fixed pixel size, centred
 * between the line's top and bottom. getSize and draw use the same width formula, text width plus
 * half the size, so the reserved space matches the drawn box.
 */
package com.sollavex.jrkq.jrkq1.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/** A tag inside a title: its text in the given size on a coloured box, centred on the line. */
public class VerticalCenterSpan extends ReplacementSpan {
    private final float textSize;

    public VerticalCenterSpan(int textSizePx) {
        textSize = textSizePx;
    }

    private Paint tagPaint(Paint paint) {
        Paint tag = new Paint(paint);
        tag.setTextSize(textSize);
        return tag;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // For example, a size of 20 px and text measuring 30 px give 40 px: 5 px of padding on
        // each side (textSize / 4). fm is left unchanged, so the line height comes from the
        // surrounding text.
        return (int) (tagPaint(paint).measureText(text, start, end) + textSize / 2);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint tag = tagPaint(paint);
        Paint.FontMetrics metrics = tag.getFontMetrics();
        float centre = (top + bottom) / 2f;
        float width = tag.measureText(text, start, end) + textSize / 2;
        Paint box = new Paint(Paint.ANTI_ALIAS_FLAG);
        box.setColor(Color.parseColor("#FF4343"));
        // The box is 1.4 times the text size tall, centred on the line's middle, with 4 px corner
        // radii.
        canvas.drawRoundRect(new RectF(x, centre - textSize * 0.7f, x + width, centre + textSize * 0.7f), 4, 4, box);
        tag.setColor(Color.WHITE);
        // The baseline is moved by half of ascent plus descent, so the glyphs' middle lands on the
        // line's centre. Ascent is negative, so this moves the baseline down.
        canvas.drawText(text, start, end, x + textSize / 4, centre - (metrics.ascent + metrics.descent) / 2, tag);
    }
}
