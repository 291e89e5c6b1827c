package com.welrerio.lib.pagescroller.photo.photoview;

/**
 * Interface definition for a callback to be invoked when image under going drag or fling.
 */
public interface OnGestureListener {
    /**
     * Callback for when the Scale gesture event occur.
     * @param granularity
     * @param focusX
     * @param focusY
     */
    void onScale(float granularity, float focusX, float focusY);

    /**
     * Callback for when the Drag gesture event occur.
     * @param dx
     * @param dy
     */
    void onDrag(float dx, float dy);

    /**
     * Callback for when the Fling gesture event occur.
     * @param startX
     * @param startY
     * @param velocityX
     * @param velocityY
     */
    void onFling(float startX, float startY, float velocityX, float velocityY);
}
