/*
 * Clips a ConstraintLayout and everything it draws to a rounded rectangle with its own radius for
 * each corner. Radii come from XML dimension attributes (default 0) or from the setters. On each
 * layout the clip path is rebuilt from the measured size, and draw clips the canvas to that path
 * before anything is drawn. The setters only store values, so a new radius appears only after the
 * next onLayout rebuilds the path.
 */
package com.bridalix.android.library.kit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.component.kit.R;

/**
 * 当前自定义view只支持更改四个角得圆角弧度（默认四角弧度一致）
 */
@Deprecated()
public class RoundCornerLayout extends ConstraintLayout {

    private Path roundPath;
    private RectF rectF;
    private float leftTopRadius;
    private float rightTopRadius;
    private float rightBottomRadius;
    private float leftBottomRadius;
    private final float defaultCornerRadius=0;
    private boolean hasSetAntiAlias;

    public RoundCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read as whole pixels, and the TypedArray is recycled straight after,
        // before init runs.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.kit_RoundCornerLayout);
        leftTopRadius = typedArray.getDimensionPixelSize(R.styleable.kit_RoundCornerLayout_kit_left_top_radius, 0);
        rightTopRadius = typedArray.getDimensionPixelSize(R.styleable.kit_RoundCornerLayout_kit_right_top_radius, 0);
        rightBottomRadius = typedArray.getDimensionPixelSize(R.styleable.kit_RoundCornerLayout_kit_right_bottom_radius, 0);
        leftBottomRadius = typedArray.getDimensionPixelSize(R.styleable.kit_RoundCornerLayout_kit_left_bottom_radius, 0);
        typedArray.recycle();
        init();
    }

    public void setLeftTopRadius(float leftTopRadius) {
        this.leftTopRadius = leftTopRadius;
    }

    public void setRightTopRadius(float rightTopRadius) {
        this.rightTopRadius = rightTopRadius;
    }

    public void setRightBottomRadius(float rightBottomRadius) {
        this.rightBottomRadius = rightBottomRadius;
    }

    public void setLeftBottomRadius(float leftBottomRadius) {
        this.leftBottomRadius = leftBottomRadius;
    }

    private void init() {
        setWillNotDraw(false);// 每次重写自定义View的onDraw()都要执行该句代码
        // 初始化裁剪路径
        roundPath = new Path();
        rectF = new RectF();
    }

    /**
     * 裁剪路径
     */
    private void setRoundPath() {
        // Path.addRoundRect takes eight values, an x and y radius pair for each corner, clockwise
        // from top-left; both values of a pair are equal, so every corner is a circular arc.
        float[] radii = new float[8];
        radii[0] = radii[1] = leftTopRadius;
        radii[2] = radii[3] = rightTopRadius;
        radii[4] = radii[5] = rightBottomRadius;
        radii[6] = radii[7] = leftBottomRadius;
        // The path is reset so that repeated layouts replace the rectangle instead of adding
        // another one to it.
        roundPath.reset();
        roundPath.addRoundRect(rectF, radii, Path.Direction.CW);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // 初始化矩形
        rectF.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        setRoundPath();
    }

    @Override
    public void draw(Canvas canvas) {
        // 裁剪赴Path路径
        canvas.clipPath(roundPath);
        // 以默认的形式消除锯齿(这里边有很多消除锯齿的模式)
        if (!hasSetAntiAlias) {
            // A PaintFlagsDrawFilter built with clear mask 0 removes no flags and adds
            // anti-aliasing and bitmap filtering to every paint drawn on the canvas; the flag
            // keeps this to the first draw of each view instance.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                    Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            hasSetAntiAlias = true;
        }

        super.draw(canvas);
    }
}
