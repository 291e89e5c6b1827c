package com.bridalix.android.library.kit.widget.dragsticky;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bridalix.android.library.kit.widget.FloatWindowShowHideAnimator;

public class DraggableStickyLayoutView extends BaseDraggableStickyLayout {

    private Point updatedTranslationPos = new Point(-1, 0); //View TranslationX位置Y更新

    /** Hides half of the view at the screen side while a list scrolls, and brings it back. */
    private final ShowHideAnimationCallback animationCallback = new ShowHideAnimationCallback();
    private final FloatWindowShowHideAnimator animator = new FloatWindowShowHideAnimator(animationCallback);

    protected DraggableStickyLayoutView() {
        super(null, null, 0);
        animationCallback.layoutView = this;
    }

    public DraggableStickyLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        animationCallback.layoutView = this;
    }

    /**
     * A list under the view starts scrolling: half of the view moves out at the nearer screen
     * side (by its left edge), translucent and untouchable. Not while it is dragged.
     */
    public void onListScrollStart() {
        ViewParent parentView = getParentView();
        if (isDragging() || parentView == null) {
            return;
        }
        // With no position recorded yet, the current translation is the one to return to.
        if (updatedTranslationPos.x == -1) {
            updatedTranslationPos.x = (int) getTranslationX();
        }
        int startPosX = (int) getTranslationX();
        int parentWidth = ((ViewGroup) parentView).getWidth();
        int targetX = startPosX + getLeft() <= parentWidth / 2 ? -getLeft() : parentWidth - getLeft();
        animator.animate(startPosX, targetX - getWidth() / 2, 2);
    }

    /** The list comes to rest: the view returns to its last position. */
    public void onListScrollIdle() {
        if (isDragging() || getParentView() == null) {
            return;
        }
        animator.animate((int) getTranslationX(), updatedTranslationPos.x, 1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Sent on every event so scrolling ancestors do not take over a drag once it exceeds their
        // own slop.
        requestDisallowInterceptTouchEvent(true); // Ask that your parents not intercept the event
        return super.dispatchTouchEvent(ev);
    }


    @Override
    protected void updatePosition(int offsetX, int offsetY) {
        // Moves by translation only, so getLeft/getTop keep the layout position that serves as the
        // origin for these offsets.
        setTranslationX(offsetX);
        setTranslationY(offsetY);
        updatedTranslationPos.x = offsetX;
        updatedTranslationPos.y = offsetY;
    }

    @Override
    public ViewParent getParentView() {
        return getParent();
    }

    @Override
    public int getLeftDistance() {
        return getLeft();
    }

    @Override
    public int getTopDistance() {
        return getTop();
    }

    @Override
    public int getType() {
        return 1;
    }
}
