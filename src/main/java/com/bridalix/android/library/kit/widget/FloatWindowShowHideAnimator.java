/*
 * Animates a floating window's horizontal position between two integer x values over 400 ms,
 * passing each value and the start and finish events to a callback. animate starts a ValueAnimator
 * through doAnimate, which attaches the two shared listeners, and the update listener keeps the
 * latest value in curUpdatePosition. A call with a different target status while an animator
 * exists tears the old one down and starts again from the last recorded position, so the window
 * turns back mid-flight. When the animation ends and a callback is set, onFinish fires and the
 * animator is cleared so the next call builds a fresh one.
 */
package com.bridalix.android.library.kit.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

/**
 * 用于对浮动窗口进行显示/隐藏动画
 */
public class FloatWindowShowHideAnimator {

    /**
     * Status of the animation in flight; 1 selects show timing, and the value is handed to onStart
     * and onFinish.
     */
    private int curTargetStatus;

    /**
     * Latest animated x, used as the starting point when a running animation is reversed.
     */
    private int curUpdatePosition;

    private ValueAnimator animator;

    private AnimationUpdateCallback updateCallback;

    /**
     * 属性动画监听
     */
    private final ValueAnimator.AnimatorUpdateListener innerUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            curUpdatePosition = (int) animation.getAnimatedValue();
            if (updateCallback != null) {
                updateCallback.onUpdate(curUpdatePosition);
            }
        }
    };

    private final Animator.AnimatorListener innerAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            if (updateCallback != null) {
                updateCallback.onStart(curTargetStatus);
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (updateCallback != null) {
                updateCallback.onFinish(curTargetStatus);
                // Clearing the animator lets the next animate call take the doAnimate branch.
                destroy();
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    private final AccelerateInterpolator showInterpolator = new AccelerateInterpolator();
    private final DecelerateInterpolator hideInterpolator = new DecelerateInterpolator();


    public FloatWindowShowHideAnimator(AnimationUpdateCallback callback) {
        this.updateCallback = callback;
    }

    public void animate(int startPosX, int endPosX, int targetStatus) {
        // Equal start and end leaves nothing to animate, so no callback fires.
        if (startPosX == endPosX) {
            return;
        }

        if (animator == null) {
            doAnimate(startPosX, endPosX, targetStatus);  //新建属性动画
        } else {
            // A repeat call with the same status is ignored while an animator exists; e.g. a hide
            // from 0 to -200 interrupted at -80 by a show call restarts from -80 rather than
            // jumping.
            if (curTargetStatus != targetStatus && curUpdatePosition != 0) {
                destroy();  //若之前的动画未执行完, 则取消动画
                doAnimate(curUpdatePosition, endPosX, targetStatus);
            }
        }
    }

    private void doAnimate(int startPosX, int endPosX, int targetStatus) {
        animator = ValueAnimator.ofInt(startPosX, endPosX).setDuration(400);
        initListener();
        curTargetStatus = targetStatus;
        animator.setInterpolator(new AccelerateInterpolator());
        // Status 1 accelerates after a 1000 ms delay; any other status decelerates at once.
        animator.setInterpolator(targetStatus == 1 ? showInterpolator : hideInterpolator);
        animator.setStartDelay(targetStatus == 1 ? 1000 : 0);
        animator.start();
    }

    private void destroy() {
        if (animator != null) {
            // Listeners are removed before cancel so that cancelling does not report onFinish for
            // the abandoned animation.
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    private void initListener() {
        if (animator == null) {
            return;
        }

        this.animator.addUpdateListener(innerUpdateListener);
        this.animator.addListener(innerAnimatorListener);
    }

    /**
     * Positions passed to onUpdate are animated x values within the range given to animate.
     */
    public interface AnimationUpdateCallback {

        void onUpdate(int position);

        void onStart(int targetStatus);

        void onFinish(int targetStatus);
    }

}
