package com.bridalix.android.library.kit.widget.dragsticky;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.ViewParent;

public class DraggableStickyLayoutView extends BaseDraggableStickyLayout {

    private Point updatedTranslationPos; //View TranslationX位置Y更新

    protected DraggableStickyLayoutView() {
        super(null, null, 0);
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
