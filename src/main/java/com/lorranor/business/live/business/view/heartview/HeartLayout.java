/*
 * A container that creates heart views and hands each one to a path animator, which is built from
 * the LiveHeartLayout styled attributes when the layout is inflated. addHeart makes a heart with a
 * random image and starts it through the current animator. A paused flag, set by onPause and
 * cleared by onResume, turns addHeart into a no-op. Clearing stops every child's animation and
 * removes all children.
 */
package com.lorranor.business.live.business.view.heartview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorranor.business.live.R;

public class HeartLayout extends RelativeLayout {

    private AbstractPathAnimator mAnimator;
    private boolean mPaused;

    public HeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    private void init(AttributeSet attrs, int defStyle) {
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.LiveHeartLayout, defStyle, 0);

        mAnimator = new PathAnimator(AbstractPathAnimator.Config.fromTypeArray(a));

        a.recycle();
    }

    public AbstractPathAnimator getAnimator() {
        return mAnimator;
    }

    public void setAnimator(AbstractPathAnimator animator) {
        // Hearts started by the old animator are removed before switching, so none keep running
        // under a different animator.
        clearAnimation();
        mAnimator = animator;
    }

    @Override
    public void clearAnimation() {
        for (int i = 0; i < getChildCount(); i++) {
            View heart = getChildAt(i);
            heart.clearAnimation();
        }
        removeAllViews();
    }

    /** While its screen is in the background no hearts are added, and those in flight are dropped. */
    public void onPause() {
        mPaused = true;
        clearAnimation();
    }

    public void onResume() {
        mPaused = false;
    }

    public void addHeart() {
        if (mPaused) {
            return;
        }
        HeartView heartview = new HeartView(getContext());
        heartview.setColor();
        mAnimator.start(heartview, this);
    }

}
