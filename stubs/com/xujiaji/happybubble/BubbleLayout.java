// Stand-in for HappyBubble (com.xujiaji.happybubble), which no registry serves: a frame drawn as a rounded bubble
// (flat colour or a two-colour gradient) with a pointer ("look") on its top edge.
package com.xujiaji.happybubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.FrameLayout;

/**
 * The pointer always sits on the top edge with its tip at y 0, while the library lets the look sit
 * on any of the four sides.
 */
public class BubbleLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int lookLength;
    private int lookWidth;
    private int lookPosition = -1;
    private int bubbleRadius;
    private int shadowRadius;
    private int arrowTopLeftRadius, arrowTopRightRadius, arrowDownLeftRadius, arrowDownRightRadius;
    private int startColor = Color.WHITE, endColor = Color.WHITE;

    public BubbleLayout(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public void setLookLength(int lookLength) {
        this.lookLength = lookLength;
        setPadding(0, lookLength, 0, 0);
    }

    public void setLookWidth(int lookWidth) {
        this.lookWidth = lookWidth;
    }

    /** Where along the top edge the pointer's centre is; -1 puts it in the middle. */
    public void setLookPosition(int lookPosition) {
        this.lookPosition = lookPosition;
        invalidate();
    }

    public void setBubbleRadius(int bubbleRadius) {
        this.bubbleRadius = bubbleRadius;
    }

    /**
     * This radius and the three below are stored but never drawn; the library uses them to round
     * the pointer's corners.
     */
    public void setArrowTopLeftRadius(int radius) {
        arrowTopLeftRadius = radius;
    }

    public void setArrowTopRightRadius(int radius) {
        arrowTopRightRadius = radius;
    }

    public void setArrowDownLeftRadius(int radius) {
        arrowDownLeftRadius = radius;
    }

    public void setArrowDownRightRadius(int radius) {
        arrowDownRightRadius = radius;
    }

    public void setShadowRadius(int shadowRadius) {
        // No shadow is drawn here at any radius, while the library's bubble casts one.
        this.shadowRadius = shadowRadius;
    }

    public void setBubbleGradientBg(String startColor, String endColor) {
        this.startColor = Color.parseColor(startColor);
        this.endColor = Color.parseColor(endColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        paint.setShader(new LinearGradient(0, 0, w, 0, startColor, endColor, Shader.TileMode.CLAMP));
        path.reset();
        path.addRoundRect(new RectF(0, lookLength, w, h), bubbleRadius, bubbleRadius, Path.Direction.CW);
        float centre = lookPosition >= 0 ? lookPosition : w / 2f;
        path.moveTo(centre - lookWidth / 2f, lookLength);
        path.lineTo(centre, 0);
        path.lineTo(centre + lookWidth / 2f, lookLength);
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
