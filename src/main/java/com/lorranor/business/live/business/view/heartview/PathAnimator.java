/*
 * Adds the heart to the parent at the configured size and measures a fresh random path from
 * createPath. A linear 0-to-1 animator then moves it. Each frame's fraction picks the point along
 * the path and also sets scale and alpha. The end listener takes the heart out again.
 */
package com.lorranor.business.live.business.view.heartview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

/**
 * Runs each heart along its path in animDuration, growing at the start and fading out as it rises.
 */
public class PathAnimator extends AbstractPathAnimator {

    public PathAnimator(Config config) {
        super(config);
    }

    @Override
    public void start(final View child, final ViewGroup parent) {
        // Added before the path is measured, with heartWidth by heartHeight layout params.
        parent.addView(child, new ViewGroup.LayoutParams(mConfig.heartWidth, mConfig.heartHeight));
        final PathMeasure measure = new PathMeasure(createPath(parent), false);
        final float length = measure.getLength();
        // One array is reused by every frame to receive the x and y of the path point.
        final float[] pos = new float[2];
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(mConfig.animDuration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            measure.getPosTan(length * fraction, pos, null);
            // Subtracting half the size centres the heart on the path point rather than placing
            // its top-left corner there.
            child.setX(pos[0] - mConfig.heartWidth / 2f);
            child.setY(pos[1] - mConfig.heartHeight / 2f);
            // Scale starts at 0.3 and reaches the cap of 1 at fraction 0.1. For example, fraction
            // 0.05 gives 0.3 + 0.35 = 0.65.
            float scale = Math.min(1f, 0.3f + fraction * 7f);
            child.setScaleX(scale);
            child.setScaleY(scale);
            // Alpha falls linearly and reaches 0 at the end of the path.
            child.setAlpha(1f - fraction);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also runs after a cancel, so a cancelled heart is removed too.
                parent.removeView(child);
            }
        });
        animator.start();
    }
}
