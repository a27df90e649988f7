/*
 * A custom View that draws a single regular star, centered in the view and sized from its shorter
 * side. The constructors read color, point count, edge width and fill or stroke style from XML
 * attributes into a Paint. onSizeChanged derives the outer and inner radii, and each onDraw moves
 * the origin to the center and rebuilds the star path from those radii.
 */
package com.sollavex.jrkq.jrkq.ui.match.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.sollavex.jrkq.jrkq.R;

public class StarsView extends View {
    /**
     * Style 2 strokes the outline and style 1 fills it; any other value leaves the Paint at its
     * default FILL style.
     */
    private static int defaultStyle = 2;//默认风格为空心

    private float innerRadius; //内径
    private float outerRadius; //外径
    private float edgeLineWidth; //边线宽度
    private int starCount;//星角数
    private int color;
    private int style;//风格
    private Paint paint;
    private Path starPath;
    private int width;
    private int height;

    public StarsView(Context context) {
        this(context, null);
    }

    public StarsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void initAttrs(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        //默认的颜色
        int defaultColor = Color.argb(255, 0, 0, 0);
        //默认边线宽度
        float defaultEdgeLineWidth = dp2px(context, 1);
        //默认边数
        int defaultStarSize = 5;
        //默认的风格
        int defaultStyle = StarsView.defaultStyle;
        if (attrs != null) {
            //获取自定义属性集合
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StarsView, defStyleAttr, 0);
            this.color = typedArray.getColor(R.styleable.StarsView_stv_color, defaultColor);
            int num = typedArray.getInt(R.styleable.StarsView_stv_num, defaultStarSize);
            //至少两个角
            this.starCount = num <= 2 ? 2 : num;
            this.edgeLineWidth = typedArray.getDimension(R.styleable.StarsView_stv_edge_line_width, defaultEdgeLineWidth);
            this.style = typedArray.getInt(R.styleable.StarsView_stv_style, defaultStyle);
            typedArray.recycle();
        } else {
            this.color = defaultColor;
            this.starCount = defaultStarSize;
            this.edgeLineWidth = defaultEdgeLineWidth;
            this.style = defaultStyle;
        }
    }


    /**
     * Adds 0.5 before truncating to round to the nearest pixel; for example, 1dp at density 2.75
     * gives 3.25, then 3.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        //初始化自定义属性
        initAttrs(context, attrs, defStyleAttr);
        //关闭硬件加速
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        paint = new Paint();
        //抗锯齿
        paint.setAntiAlias(true);
        if (style == 1) {
            //填充
            paint.setStyle(Paint.Style.FILL);
        } else if (style == StarsView.defaultStyle) {
            //空心
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setColor(this.color);
        paint.setStrokeWidth(this.edgeLineWidth);
    }

    /**
     * Splits the circle into starCount steps and alternates outer and inner vertices, with each
     * inner vertex half a step past its outer one; for 5 points the step is 72, outer vertices
     * fall at 18, 90, 162, 234 and 306 degrees, and inner ones at 54, 126 and so on, so one point
     * faces straight up.
     */
    private void drawStars(Canvas canvas) {
        //按星角数将圆等分
        float angle = 360f / starCount;
        //外顶点起始角度
        float outStartAngle = 90 - angle;
        float innerStartAngle = angle / 2 + outStartAngle;

        Point outPoint = new Point();
        Point innerPoint = new Point();

        if (starPath == null) {
            starPath = new Path();
        }
        //清空以便重新设置Path
        starPath.reset();
        for (int i = 0; i < starCount; i++) {
            float outTempAngle = angle * i + outStartAngle;
            outPoint.x = (int) (Math.cos(toRadians(outTempAngle)) * outerRadius);
            // y is negated because canvas y grows downward, so positive angles go counterclockwise
            // on screen; both coordinates are truncated to whole pixels by Point.
            outPoint.y = -(int) (Math.sin(toRadians(outTempAngle)) * outerRadius);

            float innerTempAngle = angle * i + innerStartAngle;
            innerPoint.x = (int) (Math.cos(toRadians(innerTempAngle)) * innerRadius);
            innerPoint.y = -(int) (Math.sin(toRadians(innerTempAngle)) * innerRadius);

            if (i == 0) {
                //设置起点
                starPath.moveTo(outPoint.x, outPoint.y);
            }
            //点1
            starPath.lineTo(outPoint.x, outPoint.y);
            //点2
            starPath.lineTo(innerPoint.x, innerPoint.y);
        }
        //将路径终点连至路径起点，形成封闭区域
        starPath.close();
        // The path is built around the origin; onDraw has already moved the origin to the view
        // center.
        canvas.drawPath(starPath, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The sizes set by super are replaced right after by measureSize.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = measureSize(widthMeasureSpec);
        int measuredHeight = measureSize(heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * EXACTLY uses the given size, AT_MOST caps it at 100 px, and UNSPECIFIED uses 100 px; for
     * example, wrap_content in a 300 px parent gives 100.
     */
    private int measureSize(int measureSpec) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY) {//精确值模式，宽或高为match_parent或具体值
            result = size;
        } else if (mode == MeasureSpec.AT_MOST) {//最大值模式，宽或高为wrap_content
            result = Math.min(100, size);
        } else {
            //如果界面没设置确切的宽或高，或都没有warp_content（也就是mode不分为精确值模式或最大值模式），
            //那么view的大小就还是以默认的为准，这里默认给了100像素
            result = 100;
        }
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
        // Outer radius is 95% of half the shorter side and inner is 50%; a 100x80 view gives 38
        // and 20.
        this.outerRadius = Math.min(width, height) / 2.0f * 0.95f;
        this.innerRadius = Math.min(width, height) / 2.0f * 0.5f;
    }

    private double toRadians(float angle) {
        return angle / 180 * Math.PI;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division can put the center half a pixel off for odd sizes.
        canvas.translate(width / 2, height / 2);
        this.drawStars(canvas);
    }
}
