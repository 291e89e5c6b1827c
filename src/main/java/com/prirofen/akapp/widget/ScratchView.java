/*
 * Keeps an opaque grey bitmap the size of the view and clears it along the finger's path, drawing
 * only the mask so whatever is behind the view shows through. When the finger lifts, checkProgress
 * counts the cleared pixels, reports the percent, and once it reaches maxPercent marks the view
 * completed. From then on it draws nothing and takes no touches.
 */
package com.prirofen.akapp.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A scratch card: a grey layer over what lies beneath, wiped off where the finger goes. Once the
 * wiped share reaches the max percent, the layer goes and the listener hears onCompleted.
 */
public class ScratchView extends View {

    public interface EraseStatusListener {
        void onProgress(int percent);

        void onCompleted(View view);
    }

    /**
     * CLEAR mode turns every pixel a stroke covers fully transparent, which is what checkProgress
     * counts.
     */
    private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The current stroke, from touch-down through each move.
     */
    private final Path path = new Path();
    private Bitmap mask;
    private Canvas maskCanvas;
    /**
     * At 100 the card completes only when every pixel is wiped.
     */
    private int maxPercent = 100;
    /**
     * Never reset here: once set, the mask is not drawn or recreated and touches are refused.
     */
    private boolean completed;
    private EraseStatusListener listener;

    public ScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        eraser.setStyle(Paint.Style.STROKE);
        eraser.setStrokeCap(Paint.Cap.ROUND);
        eraser.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setEraserSize(float size) {
        // In pixels; until it is set, the width is Paint's default 0, a hairline.
        eraser.setStrokeWidth(size);
    }

    public void setMaxPercent(int percent) {
        maxPercent = percent;
    }

    public void setEraseStatusListener(EraseStatusListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each size change makes a fresh grey mask, so any wiping so far is lost.
        if (w > 0 && h > 0 && !completed) {
            mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mask.eraseColor(Color.LTGRAY);
            maskCanvas = new Canvas(mask);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mask != null && !completed) {
            canvas.drawBitmap(mask, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mask == null || completed) {
            return false;
        }
        // getAction is not masked, so secondary-pointer actions fall through and are ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(event.getX(), event.getY());
                // The whole path is drawn again on each move; pixels that are already clear stay
                // clear.
                maskCanvas.drawPath(path, eraser);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Progress is only measured when the finger lifts, not while scratching.
                checkProgress();
                break;
        }
        return true;
    }

    private void checkProgress() {
        int w = mask.getWidth(), h = mask.getHeight();
        // One int per pixel, e.g. 1080x600 is 648,000 ints, about 2.6 MB on each check.
        int[] pixels = new int[w * h];
        mask.getPixels(pixels, 0, w, 0, 0, w, h);
        int wiped = 0;
        for (int pixel : pixels) {
            if (Color.alpha(pixel) == 0) {
                wiped++;
            }
        }
        // Rounds down: 324,000 wiped of 648,000 gives 50, and 647,999 gives 99, not 100.
        int percent = wiped * 100 / pixels.length;
        if (listener != null) {
            listener.onProgress(percent);
        }
        // completed stops further touches, so onCompleted is heard at most once until the view is
        // recreated.
        if (percent >= maxPercent) {
            completed = true;
            invalidate();
            if (listener != null) {
                listener.onCompleted(this);
            }
        }
    }
}
