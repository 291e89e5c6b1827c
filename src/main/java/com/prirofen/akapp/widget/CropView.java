/*
 * Shows a picture with a crop frame over it that the user can drag or resize, and hands the part
 * of the bitmap inside the frame to a listener. onDraw maps the drawable's intrinsic bounds
 * through the image matrix into view coordinates to get imageRect. It sets the frame to imageRect
 * whenever the frame is empty, so a new picture starts fully framed. onTouchEvent keeps the frame
 * inside imageRect, and on release getCroppedBitmap maps the frame back through the inverted image
 * matrix into bitmap pixels. Touches are ignored until a first draw has set the frame.
 */
package com.prirofen.akapp.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The photo search's crop area: shows the picture with a frame the user drags, or resizes by a
 * corner, over it. Touching the frame reports a crop about to change; releasing it after a change
 * reports the part of the picture inside the frame, to be recognized.
 */
public class CropView extends AppCompatImageView {

    /**
     * The crop frame in view coordinates, padding included; an empty frame is reset to imageRect
     * on the next draw.
     */
    private final RectF frame = new RectF();
    /**
     * Where the picture appears in view coordinates, recomputed on every draw; dragging and corner
     * moves clamp to it.
     */
    private final RectF imageRect = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    /**
     * How close, in pixels (24dp), a touch must be to a corner to grab it; twice this is the
     * smallest frame side moveCorner allows.
     */
    private final float touchSlop;
    private OnCropListener onCropListener;
    /**
     * Corner grabbed by the current gesture, from cornerAt; -1 means the whole frame is being
     * dragged.
     */
    private int corner = -1;
    /**
     * Set once the gesture changes the frame; only then does release report a crop.
     */
    private boolean moved;
    /**
     * Previous pointer position, so ACTION_MOVE can turn positions into deltas.
     */
    private float lastX;
    private float lastY;

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = 24 * density;
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        // Translucent black laid over the picture outside the frame.
        shadePaint.setColor(0x88000000);
    }

    public void setOnCropListener(OnCropListener onCropListener) {
        this.onCropListener = onCropListener;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Emptying the frame makes the next onDraw reset it to the new picture's bounds.
        frame.setEmpty();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getDrawable() == null) {
            return;
        }
        // The image matrix works inside the padding, so the mapped rect is shifted by the padding.
        // Example: a 1000x500 bitmap scaled by 0.5 with padding 10 gives imageRect (10, 10, 510,
        // 260).
        imageRect.set(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        getImageMatrix().mapRect(imageRect);
        imageRect.offset(getPaddingLeft(), getPaddingTop());
        if (frame.isEmpty()) {
            frame.set(imageRect);
        }
        Path shade = new Path();
        // With even-odd fill, the area inside imageRect but outside the frame is shaded; where the
        // two rects overlap the path counts twice and stays clear.
        shade.setFillType(Path.FillType.EVEN_ODD);
        shade.addRect(imageRect, Path.Direction.CW);
        shade.addRect(frame, Path.Direction.CW);
        canvas.drawPath(shade, shadePaint);
        canvas.drawRect(frame, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null || frame.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                corner = cornerAt(x, y);
                // A touch on neither a corner nor the frame is refused, so it can go to other
                // views.
                if (corner < 0 && !frame.contains(x, y)) {
                    return false;
                }
                moved = false;
                lastX = x;
                lastY = y;
                if (onCropListener != null) {
                    // On touch-down the listener learns a change is starting; there is no bitmap
                    // yet, so it gets null.
                    onCropListener.onCrop(null, true, false);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX;
                float dy = y - lastY;
                lastX = x;
                lastY = y;
                if (corner < 0) {
                    // Clamps the delta so the frame stays within imageRect. Example: frame.left
                    // 20, imageRect.left 10, dx -30 gives max(-10, …) = -10, so the frame stops at
                    // 10.
                    dx = Math.max(imageRect.left - frame.left, Math.min(imageRect.right - frame.right, dx));
                    dy = Math.max(imageRect.top - frame.top, Math.min(imageRect.bottom - frame.bottom, dy));
                    frame.offset(dx, dy);
                } else {
                    // A corner follows the pointer's absolute position, not the delta.
                    moveCorner(x, y);
                }
                moved = true;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // A tap with no move reports nothing; the bitmap reported may still be null.
                if (moved && onCropListener != null) {
                    onCropListener.onCrop(getCroppedBitmap(), false, true);
                }
                return true;
            // Other actions are consumed with no report.
            default:
                return true;
        }
    }

    /** 0 to 3 for the top-left, top-right, bottom-left and bottom-right corner near (x, y), else -1. */
    private int cornerAt(float x, float y) {
        // If a point is near several edges, top wins over bottom and left wins over right, in that
        // order.
        boolean left = Math.abs(x - frame.left) < touchSlop;
        boolean right = Math.abs(x - frame.right) < touchSlop;
        boolean top = Math.abs(y - frame.top) < touchSlop;
        boolean bottom = Math.abs(y - frame.bottom) < touchSlop;
        if (top && left) return 0;
        if (top && right) return 1;
        if (bottom && left) return 2;
        if (bottom && right) return 3;
        return -1;
    }

    private void moveCorner(float x, float y) {
        // Example: at density 2 the slop is 48px, so min is 96. Dragging the top-left corner with
        // frame.right 300 to x 250 gives left = min(250, 204) = 204.
        float min = touchSlop * 2;
        // The pointer is clamped to the picture first, so a corner can't be dragged off it.
        x = Math.max(imageRect.left, Math.min(imageRect.right, x));
        y = Math.max(imageRect.top, Math.min(imageRect.bottom, y));
        // Corners 0 and 2 move the left side and 1 and 3 the right; 0 and 1 move the top and 2 and
        // 3 the bottom.
        if (corner == 0 || corner == 2) {
            frame.left = Math.min(x, frame.right - min);
        } else {
            frame.right = Math.max(x, frame.left + min);
        }
        if (corner == 0 || corner == 1) {
            frame.top = Math.min(y, frame.bottom - min);
        } else {
            frame.bottom = Math.max(y, frame.top + min);
        }
    }

    /** The part of the shown bitmap inside the frame, or null when no bitmap is shown. */
    private Bitmap getCroppedBitmap() {
        // A drawable that is not a BitmapDrawable yields null.
        if (!(getDrawable() instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
        Matrix toBitmap = new Matrix();
        // The inverse matrix takes content coordinates back to bitmap pixels, so the padding is
        // removed from the frame before mapping.
        getImageMatrix().invert(toBitmap);
        RectF area = new RectF(frame);
        area.offset(-getPaddingLeft(), -getPaddingTop());
        toBitmap.mapRect(area);
        // Rounded and clamped to the bitmap. Example: area (-3.2, 10.6, 520.4, 300) on a 500x400
        // bitmap gives left 0, top 11, width 500, height 289.
        int left = Math.max(0, Math.round(area.left));
        int top = Math.max(0, Math.round(area.top));
        int width = Math.min(bitmap.getWidth(), Math.round(area.right)) - left;
        int height = Math.min(bitmap.getHeight(), Math.round(area.bottom)) - top;
        // Nothing of the bitmap inside the frame gives null rather than an empty bitmap.
        if (width <= 0 || height <= 0) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    /**
     * The listener gets the bitmap (null at touch-down), whether a change is starting, and whether
     * the bitmap should be recognized.
     */
    public interface OnCropListener {
        void onCrop(Bitmap cropedBitmap, boolean cropChanged, boolean needRecognize);
    }
}
