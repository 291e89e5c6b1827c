/*
 * Base for a ConstraintLayout that the user can drag and that can snap to a side edge. It creates
 * one DraggableStickyTouchListener bound to itself and always installs it as its touch listener.
 * The listener reports drags, clicks and snapping through the IDragStickyView methods, which this
 * class records as state and passes on to subclasses. Subclasses decide how a position is applied
 * through updatePosition, and what their parent and edge distances are.
 */
package com.bridalix.android.library.kit.widget.dragsticky;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.util.ctx.Ctx;

/**
 * 可吸附拖动view
 *
 */
public abstract class BaseDraggableStickyLayout extends ConstraintLayout implements IDragStickyView {

    /**
     * Both margins default to 16 dp and are handed to the touch listener in init, where they
     * become the minimum x and y the view may be dragged to.
     */
    private int marginHorizontal = ScreenUtil.dp2Px(Ctx.get(), 16);
    private int marginVertical = ScreenUtil.dp2Px(Ctx.get(), 16);

    private boolean isDragging;
    private boolean autoAdsorb = true;
    private int adsorbSide;
    private boolean isAdsorbing;
    private OnClickListener clickListener;

    private final DraggableStickyTouchListener touchListener = new DraggableStickyTouchListener(this);

    public BaseDraggableStickyLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Click delivery goes through onViewClick rather than the platform click handling, because
        // the touch listener consumes every event it handles.
        setClickable(true);
        init();
        setOnTouchListener(touchListener);
    }

    /**
     * 设置是否可触摸，false 不可拖动也不可点击
     */
    public void setTouchEnable(boolean enable) {
        // Read by the touch listener on every event; while false, onTouch returns false, so the
        // view neither drags nor reports clicks.
        isTouchEnable = enable;
    }

    public boolean isDragging() {
        return isDragging;
    }

    public DraggableStickyTouchListener getTouchListener() {
        return touchListener;
    }

    public int getAdsorbSide() {
        return adsorbSide;
    }

    public int getMarginHorizontal() {
        return marginHorizontal;
    }

    public int getMarginVertical() {
        return marginVertical;
    }

    public void setAutoAdsorb(boolean autoAdsorb) {
        this.autoAdsorb = autoAdsorb;
    }

    /**
     * Forwarded to the touch listener, which uses it as the minimum x and subtracts it from the
     * parent width to get the maximum x.
     */
    public void setMarginHorizontal(int marginHorizontal) {
        touchListener.setMarginHorizontal(marginHorizontal);
    }

    public void setMarginVertical(int marginVertical) {
        touchListener.setMarginVertical(marginVertical);
    }

    private void init() {
        touchListener.setMarginVertical(marginVertical);
        touchListener.setMarginHorizontal(marginHorizontal);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setOnTouchListener(OnTouchListener l) {
        // Ignores the given listener and always reinstalls the drag listener, so callers cannot
        // replace the drag handling.
        super.setOnTouchListener(touchListener);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Stored instead of being passed to the platform, so the listener runs only when the touch
        // listener decides a gesture was a tap.
        clickListener = l;
    }

    @Override
    public void onViewClick() {
        if (clickListener != null) {
            clickListener.onClick(this);
        }
    }

    @Override
    public boolean isAutoAdsorb() {
        return autoAdsorb;
    }

    @Override
    public void onUpdatePosition(int x, int y) {
        // Called by the touch listener with offsets measured from the position at the first touch;
        // the subclass decides how to apply them.
        updatePosition(x, y);
    }

    protected abstract void updatePosition(int x, int y);

    public abstract int getType();

    @Override
    public void updateDragState(boolean isDragging) {
        this.isDragging = isDragging;
    }

    @Override
    public void updateAdsorbSideState(boolean isAdsorbing, int adsorbSide) {
        // Set by the touch listener after snapping; the side is 1 for the left edge and 2 for the
        // right edge.
        this.isAdsorbing = isAdsorbing;
        this.adsorbSide = adsorbSide;
    }

    //true 可触摸 false 不可触摸
    private boolean isTouchEnable = true;

    @Override
    public boolean isTouchEnable() {
        return isTouchEnable;
    }
}
