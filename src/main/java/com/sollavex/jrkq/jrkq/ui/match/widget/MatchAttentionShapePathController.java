/*
 * Builds a closed outline centered on the origin from four cubic Bézier segments, starting at the
 * top and running through the right, bottom and left points. With all four scale factors at 1 it
 * approximates a circle of radius size. xScaleB and yScaleB move the right, left and top
 * endpoints, while xScaleA and yScaleA stretch the control points of the lower two segments.
 * createPath recomputes every point from size before building the path.
 */
package com.sollavex.jrkq.jrkq.ui.match.widget;

import android.graphics.Path;
import android.graphics.PointF;

public class MatchAttentionShapePathController {

    private final float xScaleA;
    private final float xScaleB;
    private final float yScaleA;
    private final float yScaleB;

    private PointF leftCtrl2;
    private PointF startPoint;
    private PointF topRightCtrl1;
    private PointF topRightCtrl2;
    private PointF topRightEnd;
    private PointF rightCtrl1;
    private PointF bottomRightCtrl1;
    private PointF rightEnd;
    private PointF rightCtrl2;
    private PointF leftCtrl1;
    private PointF bottomEnd;

    private PointF bottomRightCtrl2;

    public MatchAttentionShapePathController(float xScaleA, float xScaleB, float yScaleA, float yScaleB) {
        this.xScaleA = xScaleA;
        this.xScaleB = xScaleB;
        this.yScaleA = yScaleA;
        this.yScaleB = yScaleB;
    }

    /**
     * Example with size 100: arc is about 55.19, the start point is (0, -100 * yScaleB), and
     * rightEnd, despite its name, is the bottom point (0, 100).
     */
    private void computePoints(int size) {
        // 三次贝塞尔曲线近似四分之一圆弧时的控制点系数
        float arc = 0.55191505f * size;

        leftCtrl2 = new PointF(-arc, -size);

        startPoint = new PointF(0, -size * yScaleB);
        topRightCtrl1 = new PointF(arc, -size);
        topRightCtrl2 = new PointF(size, -arc);
        topRightEnd = new PointF(size * xScaleB, 0);

        rightCtrl1 = new PointF(size * xScaleA, arc);
        bottomRightCtrl1 = new PointF(-arc, size * yScaleA);
        rightEnd = new PointF(0, size);

        rightCtrl2 = new PointF(arc, size * yScaleA);
        leftCtrl1 = new PointF(-size, -arc);
        bottomEnd = new PointF(-size * xScaleB, 0);

        bottomRightCtrl2 = new PointF(-size * xScaleA, arc);
    }

    public Path createPath(int size) {
        computePoints(size);

        Path path = new Path();
        path.moveTo(startPoint.x, startPoint.y);
        path.cubicTo(topRightCtrl1.x, topRightCtrl1.y, topRightCtrl2.x, topRightCtrl2.y, topRightEnd.x, topRightEnd.y);
        path.cubicTo(rightCtrl1.x, rightCtrl1.y, rightCtrl2.x, rightCtrl2.y, rightEnd.x, rightEnd.y);
        path.cubicTo(bottomRightCtrl1.x, bottomRightCtrl1.y, bottomRightCtrl2.x, bottomRightCtrl2.y, bottomEnd.x, bottomEnd.y);
        path.cubicTo(leftCtrl1.x, leftCtrl1.y, leftCtrl2.x, leftCtrl2.y, startPoint.x, startPoint.y);
        return path;
    }

}
