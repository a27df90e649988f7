/*
 * Clips the image to a rounded rectangle worked out on every onDraw, then strokes an optional
 * border inside the view bounds. The setters only store a value and invalidate, so a change shows
 * on the next draw.
 */
package com.sollavex.jrkq.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

/**
 * An image clipped to a circle, or to a rounded rectangle once a corner radius smaller than half
 * its size is set, with an optional border.
 */
public class STCircleImageView extends AppCompatImageView {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    /**
     * -1 means no radius was set, which gives the largest rounding: half the shorter side.
     */
    private int cornerRadius = -1;
    private int borderWidth;

    public STCircleImageView(Context context) {
        this(context, null);
    }

    public STCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setBorderColorRes(int colorRes) {
        borderPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    public void setBorderWidth(int width) {
        borderWidth = width;
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setCornerRadius(int radius) {
        cornerRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For a 100x60 view, half is 30. The default, or any cornerRadius of 30 or more, gives
        // radius 30; cornerRadius 8 gives 8.
        float half = Math.min(getWidth(), getHeight()) / 2f;
        float radius = cornerRadius < 0 ? half : Math.min(cornerRadius, half);
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // save and restore confine the clip to the image; the border below is drawn outside it.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0) {
            // Insetting by half the stroke keeps the whole stroke inside the view. A 4px border on
            // radius 30 draws at radius 28, and the radius never goes below 0.
            float inset = borderWidth / 2f;
            bounds.inset(inset, inset);
            canvas.drawRoundRect(bounds, Math.max(0, radius - inset), Math.max(0, radius - inset), borderPaint);
        }
    }
}
