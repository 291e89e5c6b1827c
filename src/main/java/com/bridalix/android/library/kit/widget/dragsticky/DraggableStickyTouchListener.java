/*
 * Turns raw touch events into dragging, snapping and clicks for an IDragStickyView. On down it
 * records the pointer, the view size, the parent bounds and the view's starting edge distances.
 * Moves beyond the system touch slop shift a cumulative offset, clamped so the view stays inside
 * the margins, and the offset goes to the host through onUpdatePosition. On up or cancel after a
 * drag or a long press, the view may snap to the nearer side, while a short, still up becomes a
 * click. State is kept in fields across events, so the listener belongs to one host.
 */
package com.bridalix.android.library.kit.widget.dragsticky;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.util.ctx.Ctx;

public class DraggableStickyTouchListener implements View.OnTouchListener {

    /**
     * An up that arrives within 200 ms of the down, with no movement, counts as a click.
     */
    private final long CLICK_TIME_SLOP = 200; //点击时长

    private IDragStickyView hostView;

    /**
     * The host's edge distances, captured at the first down; the offsets below are measured from
     * them.
     */
    private int originLeftDistance;
    private int originTopDistance;

    /*** 触摸事件上一次坐标 */
    private int previousX;
    private int previousY;

    /*** 触摸事件按下的时间 */
    private long lastTouchDownTime;

    /*** 限定边距 */
    private int marginHorizontal;
    private int marginVertical;

    /**
     * minX and minY equal the margins; maxX and maxY are recomputed on every down from the current
     * parent size.
     */
    private int minX;
    private int minY;
    private int maxX;
    private int maxY;

    private int halfParentWidth;
    private int halfViewWidth;
    private int viewWidth;
    private int viewHeight;

    /**
     * Cumulative offset from the original position; it is not reset on down, so a new drag
     * continues from where the last one ended.
     */
    private int relativeX;
    private int relativeY;

    // 拖动判定阈值
    private final int DRAG_SLOP = ViewConfiguration.get(Ctx.get()).getScaledTouchSlop();

    private boolean touchMoved;

    public DraggableStickyTouchListener(IDragStickyView hostView) {
        this.hostView = hostView;
    }

    /**
     * 水平边距设置
     */
    public void setMarginHorizontal(int marginHorizontal) {
        this.minX = marginHorizontal;
        this.marginHorizontal = marginHorizontal;
    }

    /**
     * 垂直边距设置
     */
    public void setMarginVertical(int marginVertical) {
        this.minY = marginVertical;
        this.marginVertical = marginVertical;
    }

    /**
     * 设置默认位置
     */
    public void setDefaultState(int offsetX, int offsetY) {
        // Resets the pointer and sets the cumulative offset, so the next drag starts from the
        // given offset.
        this.previousX = 0;
        this.previousY = 0;
        this.relativeX = offsetX;
        this.relativeY = offsetY;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (hostView != null && !hostView.isTouchEnable()) { //不可触摸
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (hostView != null) {
                    hostView.updateDragState(true);
                }
                previousX = (int) event.getRawX();
                previousY = (int) event.getRawY();
                lastTouchDownTime = System.currentTimeMillis();
                // The size is read once, at the first down where it is nonzero, and reused
                // afterwards.
                if (viewWidth == 0) {
                    viewWidth = v.getWidth();
                    halfViewWidth = viewWidth / 2;
                }
                if (viewHeight == 0) {
                    viewHeight = v.getHeight();
                }
                maxX = getParentWidth() - marginHorizontal - viewWidth;
                maxY = getParentHeight() - marginVertical - viewHeight;
                halfParentWidth = getParentWidth() / 2;
                // Captured only while zero, so a view that really sits at distance 0 is read again
                // on each down.
                if (originTopDistance == 0) {
                    originTopDistance = hostView.getTopDistance();
                }
                if (originLeftDistance == 0) {
                    originLeftDistance = hostView.getLeftDistance();
                }
                touchMoved = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                int currentX = (int) event.getRawX();
                int currentY = (int) event.getRawY();
                int dx = currentX - previousX;
                int dy = currentY - previousY;
                // Until the pointer travels at least the touch slop from the down point, moves are
                // swallowed and previousX is not advanced; once the slop is exceeded, every later
                // move is applied.
                if (touchMoved || Math.abs(dx) >= DRAG_SLOP || Math.abs(dy) >= DRAG_SLOP) {
                    touchMoved = true;
                } else {
                    return true;
                }
                previousX = currentX;
                previousY = currentY;
                relativeX += dx;
                relativeY += dy;
                // Clamps to the margins: with origin left 100, minX 40 and relativeX -80 the left
                // edge would be at 20, so relativeX becomes -60 and the edge rests at 40.
                if (relativeX < 0) {
                    if (relativeX + originLeftDistance <= minX) {
                        relativeX = -(originLeftDistance - minX);
                    }
                } else {
                    if (relativeX + originLeftDistance >= maxX) {
                        relativeX = maxX - originLeftDistance;
                    }
                }
                // The same clamp on the vertical axis, between minY and maxY.
                if (relativeY < 0) {
                    if (relativeY + originTopDistance <= minY) {
                        relativeY = -(originTopDistance - minY);
                    }
                } else {
                    if (relativeY + originTopDistance >= maxY) {
                        relativeY = maxY - originTopDistance;
                    }
                }
                hostView.onUpdatePosition(relativeX, relativeY);
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if (hostView != null) {
                    hostView.updateDragState(false);
                }
                // A press held longer than the click threshold is treated like a drag even without
                // movement.
                if (touchMoved || System.currentTimeMillis() - lastTouchDownTime > CLICK_TIME_SLOP) {
                    //拖动后处理
                    if (hostView.isAutoAdsorb()) {
                        int adsorbSide;
                        // Compares the view centre to the parent centre: with parent 1080, view
                        // 200, margin 40, origin 100 and relativeX 360, the sum is 560 ≥ 540, so
                        // the view goes right with maxX 1080-40-200 = 840 and relativeX 740.
                        if (originLeftDistance + relativeX + halfViewWidth >= halfParentWidth) {
                            //自动回到右侧边
                            relativeX = maxX - originLeftDistance;
                            adsorbSide = 2;
                        } else {
                            //自动回到左侧边
                            relativeX = -(originLeftDistance - minX);
                            adsorbSide = 1;
                        }
                        hostView.onUpdatePosition(relativeX, relativeY);
                        if (hostView != null) {
                            hostView.updateAdsorbSideState(true, adsorbSide);
                        }
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Only a real up fires a click; a short touch that is cancelled does nothing.
                    hostView.onViewClick();
                }
                touchMoved = false;
                break;
            }
        }

        return true;
    }

    /**
     * 如果需要跟App同宽度
     */
    private int getParentWidth() {
        // Without a ViewGroup parent, as for a window view, the bounds fall back to the screen
        // size.
        if (hostView.getParentView() instanceof ViewGroup) {
            return ((ViewGroup) hostView.getParentView()).getWidth();
        }
        return ScreenUtil.getScreenWidth(Ctx.get());
    }

    private int getParentHeight() {
        if (hostView.getParentView() instanceof ViewGroup) {
            return ((ViewGroup) hostView.getParentView()).getHeight();
        }
        // The fallback height excludes the status bar.
        return ScreenUtil.getScreenHeightWithoutStatusBar(Ctx.get());
    }
}
