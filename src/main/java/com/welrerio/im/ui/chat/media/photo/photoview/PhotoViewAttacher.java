/*
 * Installs itself as the ImageView's touch listener and feeds every event to a GestureDetector. A
 * confirmed single tap is mapped through the image matrix onto the drawn photo's bounds. The tap
 * listener then gets either fractional coordinates or an outside tap.
 */
package com.welrerio.im.ui.chat.media.photo.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Reports single taps on an ImageView: where on the photo, as fractions of its width and height,
 * or that the tap fell outside it.
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);

        void onOutsidePhotoTap();
    }

    private final ImageView imageView;
    private final GestureDetector gestureDetector;
    private OnPhotoTapListener photoTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }
        });
        // Replaces any touch listener the view already had.
        imageView.setOnTouchListener(this);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The view still does its own touch handling. ACTION_DOWN is always consumed, so the rest
        // of the gesture keeps arriving and a single tap can be confirmed.
        return gestureDetector.onTouchEvent(event) || v.onTouchEvent(event)
                || event.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    /**
     * x and y are in the view; the photo's place comes from its drawable and image matrix.
     */
    void onTap(float x, float y) {
        // Without a listener, taps are dropped.
        if (photoTapListener == null) {
            return;
        }
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            // Starts at the drawable's own size; the image matrix scales and moves it, and the
            // padding shift places it in view coordinates.
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            Matrix matrix = new Matrix(imageView.getImageMatrix());
            matrix.postTranslate(imageView.getPaddingLeft(), imageView.getPaddingTop());
            matrix.mapRect(rect);
            // For example, a photo drawn at left 10 with width 200 and a tap at x 110 gives (110 -
            // 10) / 200 = 0.5. A drawable with no intrinsic size maps to an empty rect and counts
            // as outside.
            if (rect.width() > 0 && rect.height() > 0 && rect.contains(x, y)) {
                photoTapListener.onPhotoTap(imageView, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
                return;
            }
        }
        // Also reached when the view has no drawable.
        photoTapListener.onOutsidePhotoTap();
    }
}
