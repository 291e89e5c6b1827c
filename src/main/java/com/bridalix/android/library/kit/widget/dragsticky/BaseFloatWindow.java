/*
 * Draggable view meant to live in its own window added through WindowManager rather than inside a
 * view hierarchy. Drag offsets from the touch listener are added to a default position and written
 * into the window layout parameters. The resulting window coordinates are remembered for
 * getUpdatedPosition. With no parent view, the touch listener measures its bounds against the
 * screen.
 */
package com.bridalix.android.library.kit.widget.dragsticky;

import android.content.Context;
import android.graphics.Point;
import android.view.ViewParent;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.databinding.ViewDataBinding;

public abstract class BaseFloatWindow<Binding extends ViewDataBinding, T> extends BaseDraggableStickyLayout {

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    /**
     * Last window position applied by updatePosition; it stays at (0,0) until the first update.
     */
    private Point updatedPosition = new Point();  //位置更新

    private Point defaultPosition;  // 第一次显示默认位置
    private boolean autoAdsorb;     // 是否自动吸边

    protected BaseFloatWindow(Context context) {
        super(context, null, 0);
    }

    /**
     * A position still at (0,0) is taken as never set, so the current layout parameters are copied
     * in; a window that really sits at the origin is treated the same way.
     */
    public Point getUpdatedPosition() {
        //此位置会受到窗口位置左上角（0,0）这个默认值的影响
        if (updatedPosition.x == 0 && updatedPosition.y == 0 && layoutParams != null) {
            updatedPosition.x = layoutParams.x;
            updatedPosition.y = layoutParams.y;
        }
        return updatedPosition;
    }

    @Override
    protected void updatePosition(int offsetX, int offsetY) {
        if (layoutParams == null) {
            return;
        }
        // Offsets are relative, so drag offset (30, -20) on default (100, 400) puts the window at
        // (130, 380).
        layoutParams.x = offsetX + defaultPosition.x;
        layoutParams.y = offsetY + defaultPosition.y;
        // The window must be laid out again through WindowManager for the new coordinates to take
        // effect.
        windowManager.updateViewLayout(this, layoutParams);
        updatedPosition.x = layoutParams.x;
        updatedPosition.y = layoutParams.y;
    }

    @Override
    public int getLeftDistance() {
        return layoutParams != null ? layoutParams.x : 0;
    }

    @Override
    public int getTopDistance() {
        return layoutParams != null ? layoutParams.y : 0;
    }

    @Override
    public void setAutoAdsorb(boolean enable) {
        // Overrides the base flag with this class's own field, which starts false, so float
        // windows do not snap until it is enabled.
        autoAdsorb = enable;
    }

    @Override
    public boolean isAutoAdsorb() {
        return autoAdsorb;
    }

    @Override
    public ViewParent getParentView() {
        return null;
    }

    @LayoutRes
    public abstract int getLayoutId();

    public WindowManager getWindowManager() {
        return windowManager;
    }

    @Override
    public WindowManager.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public abstract void setWindowVisible(boolean visible);

    @Override
    public int getType() {
        return 2;
    }
}
