/*
 * Applies FloatWindowShowHideAnimator progress to a DraggableStickyLayoutView by moving its
 * horizontal translation; layoutView must be set before the animator runs.
 */
package com.bridalix.android.library.kit.widget.dragsticky;

import com.bridalix.android.library.kit.widget.FloatWindowShowHideAnimator;

class ShowHideAnimationCallback implements FloatWindowShowHideAnimator.AnimationUpdateCallback {

    DraggableStickyLayoutView layoutView;

    @Override
    public void onStart(int type) {
        // During the hiding animation the view turns half-transparent and ignores touches.
        if (type == 2) {
            layoutView.setTouchEnable(false);
            layoutView.setAlpha(0.5f);
        }
    }

    @Override
    public void onUpdate(int x) {
        layoutView.setTranslationX(x);
    }

    @Override
    public void onFinish(int type) {
        // Only the showing animation restores full opacity and touch.
        if (type == 1) {
            layoutView.setAlpha(1.0f);
            layoutView.setTouchEnable(true);
        }
    }
}
