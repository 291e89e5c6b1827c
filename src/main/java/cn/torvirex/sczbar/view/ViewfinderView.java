/*
 * Draws a centred square frame whose size comes from the current view size. It darkens the four
 * bands around the frame and writes an optional tip under it. Both setters only redraw; the frame
 * is worked out again on every draw.
 */
package cn.torvirex.sczbar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Darkens the camera preview around a square scan frame in the middle, with a tip under it.
 */
public final class ViewfinderView extends View {
    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint();
    private final Paint tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String tipText = "";

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A translucent black, so the preview stays visible behind the mask.
        maskPaint.setColor(0x60000000);
        framePaint.setColor(0xFF4CAF50);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4);
        tipPaint.setColor(Color.WHITE);
        tipPaint.setTextAlign(Paint.Align.CENTER);
        // 14 sp converted to pixels.
        tipPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTipText(String tipText) {
        // Null becomes empty so onDraw always has text to draw.
        this.tipText = tipText == null ? "" : tipText;
        invalidate();
    }

    public void drawViewfinder() {
        invalidate();
    }

    /** The scan frame: a centred square of three fifths of the shorter side. */
    private Rect framingRect() {
        // For a 1080×1920 view the side is 648, giving left 216 and top 636.
        int side = Math.min(getWidth(), getHeight()) * 3 / 5;
        int left = (getWidth() - side) / 2;
        int top = (getHeight() - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect frame = framingRect();
        // Top, left, right and bottom bands together cover everything outside the frame without
        // overlap.
        canvas.drawRect(0, 0, getWidth(), frame.top, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, maskPaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), maskPaint);
        canvas.drawRect(frame, framePaint);
        // The baseline sits two text sizes below the frame, centred horizontally.
        canvas.drawText(tipText, getWidth() / 2f, frame.bottom + tipPaint.getTextSize() * 2, tipPaint);
    }
}
