/*
 * Keeps its own copy of the result codes and draws them left to right as circles as tall as the
 * view, one colour per code.
 */
package com.sollavex.jrkq.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** A team's recent results as a row of dots: 1 a win (red), 2 a draw (blue), else a loss (green). */
public class FootMatchStatusView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> nodes = new ArrayList<>();

    public FootMatchStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNodes(List<Integer> nodes) {
        this.nodes.clear();
        if (nodes != null) {
            this.nodes.addAll(nodes);
        }
        // invalidate schedules onDraw with the new codes.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        for (int i = 0; i < nodes.size(); i++) {
            int node = nodes.get(i);
            paint.setColor(node == 1 ? Color.parseColor("#FF4343") : node == 2 ? Color.parseColor("#49B7FE") : Color.parseColor("#4C950B"));
            // Centres are three radii apart, which leaves a gap of one radius. A height of 20 px
            // gives centres at x 10, 40 and 70; dots past the width are cut off.
            canvas.drawCircle(radius + i * radius * 3, radius, radius, paint);
        }
    }
}
