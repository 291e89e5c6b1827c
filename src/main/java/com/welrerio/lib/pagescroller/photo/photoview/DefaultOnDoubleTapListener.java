/*
 * Turns taps on a PhotoViewAttacher's image into zoom changes and tap callbacks. A double tap
 * steps the attacher's scale through its medium, maximum and minimum levels around the tap point.
 * A confirmed single tap reports the touch to the attacher's photo-tap and view-tap listeners.
 * While no attacher is bound, each callback does nothing and returns false.
 */
package com.welrerio.lib.pagescroller.photo.photoview;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Default implementation of {@link GestureDetector.OnDoubleTapListener}
 */
public class DefaultOnDoubleTapListener implements GestureDetector.OnDoubleTapListener {
    /**
     * May be null, and can be replaced at any time through setAttacher.
     */
    private PhotoViewAttacher attacher;

    public DefaultOnDoubleTapListener(PhotoViewAttacher attacher) {
        setAttacher(attacher);
    }

    /**
     * Allows to change Attacher
     *
     * @param newAttacher new PhotoViewAttacher to bind
     */
    public void setAttacher(PhotoViewAttacher newAttacher) {
        this.attacher = newAttacher;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (null == attacher) return false;

        try {
            float scale = attacher.getScale();
            float x = e.getX();
            float y = e.getY();
            // Cycles by current scale: with medium 2 and maximum 3, scale 1 goes to 2, scale 2.5
            // goes to 3, and scale 3 or more goes back to the minimum.
            if (scale < attacher.getMediumScale()) {
                attacher.setScale(attacher.getMediumScale(), x, y, true);
            } else if (scale >= attacher.getMediumScale() && scale < attacher.getMaximumScale()) {
                attacher.setScale(attacher.getMaximumScale(), x, y, true);
            } else {
                attacher.setScale(attacher.getMinimumScale(), x, y, true);
            }
        } catch (ArrayIndexOutOfBoundsException e2) {
            // ignored
        }
        // Reports the double tap as handled even when an ArrayIndexOutOfBoundsException from the
        // attacher was swallowed.
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (null == attacher) return false;

        ImageView imageView = attacher.getImageView();
        if (null != attacher.getOnPhotoTapListener()) {
            final RectF displayRect = attacher.getDisplayRect();
            if (null != displayRect) {
                final float x = e.getX(), y = e.getY();
                // Check to see if the user tapped on the photo
                if (displayRect.contains(x, y)) {

                    // Converts the tap to a fraction of the displayed image, 0 to 1 on each axis:
                    // with left 100 and width 400, a tap at x 300 gives 0.5.
                    float xResult = (x - displayRect.left)
                            / displayRect.width();
                    float yResult = (y - displayRect.top)
                            / displayRect.height();

                    attacher.getOnPhotoTapListener().onPhotoTap(imageView, xResult, yResult);
                    // A hit on the photo consumes the tap, so the view-tap listener is skipped; a
                    // miss or a null display rect falls through to it.
                    return true;
                } else {
                    attacher.getOnPhotoTapListener().onOutsidePhotoTap();
                }
            }
        }
        if (null != attacher.getOnViewTapListener()) {
            attacher.getOnViewTapListener().onViewTap(imageView, e.getX(), e.getY());
        }
        return false;
    }
}
