/*
 * Spins a view one full turn about its vertical centre line over 800 ms, slowing toward the end.
 */
package com.welrerio.im.ui.chat;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

public class YAnimation extends Animation {

    Camera camera = new Camera();
    int centerX;
    int centerY;

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The centre comes from the view's own size and is recomputed each time the animation is
        // initialised.
        centerX = width / 2;
        centerY = height / 2;
        setDuration(800);
        setInterpolator(new DecelerateInterpolator());
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        Matrix matrix = t.getMatrix();

        camera.save();
        // interpolatedTime from 0 to 1 maps to 0 to 360 degrees; at 0.25 the view is edge-on at 90
        // degrees.
        camera.rotateY(360 * interpolatedTime);
        camera.getMatrix(matrix);
        // Shifting by minus the centre before and plus the centre after makes the rotation pivot
        // on the view's centre rather than its top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
        camera.restore();
    }
}
