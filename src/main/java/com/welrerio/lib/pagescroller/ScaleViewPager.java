/*
 * Turns a downward drag on the current page of a ViewPager into a dismiss gesture. The page
 * follows the finger and shrinks while the pager's black background fades. onInterceptTouchEvent
 * records the down point and takes over once a move is mostly vertical and at least 50 px down,
 * the pager is not being swiped sideways, and the page is unzoomed. onTouchEvent then calls
 * applyDrag on each move. On release, a fast or long drag is reported to the ScrollDownListener as
 * a dismiss; otherwise animateBack returns the page to its start. The down point, gestureState and
 * the VelocityTracker are shared across these steps.
 */
package com.welrerio.lib.pagescroller;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.welrerio.lib.pagescroller.photo.photoview.PhotoView;
import com.welrerio.video.PxUtils;

public class ScaleViewPager extends ViewPager {
    /**
     * Last state from the page-change listener. It is compared with 1, ViewPager's dragging state,
     * so a vertical drag cannot start during a sideways swipe.
     */
    private int scrollState;

    private float downX;//按下的x坐标
    private float downY;//按下的y坐标
    /**
     * Height in pixels from PxUtils, used as the scale for both shrinking and fading.
     */
    private float screenHeight;//屏幕高度
    /**
     * Page captured when a drag starts, so a page change during the drag does not swap it.
     */
    private View contentView;//滑动过程中的view
    private int gestureState = 0;//0代表啥也没做, 1代表正在拖动，2代表动画归位中
    private VelocityTracker velocityTracker;

    public ScaleViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.screenHeight = PxUtils.getScreenSize(context).y;
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
            }
        });
    }

    /**
     * Maps 0..1 to black with that opacity, clamping values outside the range first; 0.5 gives
     * alpha (int)127.5 = 127.
     */
    private int alphaToColor(float alpha) {
        // 限制alpha范围在0.0到1.0之间
        alpha = Math.min(1.0f, Math.max(0.0f, alpha));

        // 计算透明度值（0到255之间）
        int a = (int) (alpha * 255);

        // 返回完整的颜色值（黑色，带透明通道）
        return Color.argb(a, 0, 0, 0);
    }

    /**
     * Creates the tracker lazily on the first event of a gesture; computeYVelocity releases it
     * again.
     */
    private void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    /**
     * Uses raw screen coordinates so the page's own translation does not skew the distance, and
     * upward moves never qualify. dx 20, dy 60 gives true; dx 70, dy 60 or dy 40 gives false.
     */
    private boolean isVerticalDrag(MotionEvent event) {
        int dx = (int) (event.getRawX() - downX);
        int dy = (int) (event.getRawY() - downY);
        return Math.abs(dx) < Math.abs(dy) && dy > 50;
    }

    /**
     * A page that is not a PhotoView, or no page at all, counts as unzoomed; a PhotoView must
     * report a scale of exactly 1.0.
     */
    private boolean isCurrentPageAtFullScale() {
        View view = getCurrentPageView();
        if (view instanceof PhotoView) {
            PhotoView photoView = ((PhotoView) view);
            //如果正好是缩放状态中，要不也不允许滑动
            return photoView.getScale() == 1.0;
        }
        return true;
    }

    private boolean canStartVerticalDrag(MotionEvent event) {
        return scrollState != 1 && isVerticalDrag(event) && isCurrentPageAtFullScale();
    }

    /**
     * With a 1000 ms window the velocity is in pixels per second, positive downward. Returns 0
     * without a tracker; otherwise it releases the tracker so the next gesture starts fresh.
     */
    private float computeYVelocity() {
        float yVelocity = 0;
        if (velocityTracker != null) {
            velocityTracker.computeCurrentVelocity(1000);
            yVelocity = velocityTracker.getYVelocity();
            releaseVelocityTracker();
        }
        return yVelocity;
    }

    /**
     * Fades over half a screen: with screenHeight 2000 and dy 500 the alpha is 1 - 500/1000 = 0.5.
     * At 1000 or more it reaches 0, and upward offsets stay opaque.
     */
    private void updateBackgroundAlpha(float dy) {
        float backgroundAlpha = 1f;
        if (dy > 0) {
            backgroundAlpha = 1 - (Math.abs(dy) / (screenHeight / 2));
        }
        setBackgroundColor(alphaToColor(backgroundAlpha));
    }

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Animates from the release point back to the down point over 300 ms along the straight line
     * between them. The animation runs on the Y axis if it moved, otherwise on X, and the other
     * axis is derived by proportion; gestureState 2 marks this phase.
     */
    private void animateBack(float fromX, float fromY) {
        gestureState = 2;
        // Captured because a new ACTION_DOWN during the animation overwrites downX and downY.
        final float homeX = downX;
        final float homeY = downY;

        if (fromY != downY) {
            ValueAnimator translationAnimator = ValueAnimator.ofFloat(fromY, downY);
            translationAnimator.setDuration(300);
            translationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float animatedValue = (float) animation.getAnimatedValue();
                    float deltaY = animatedValue - homeY; // 动画中的Y值减去初始Y值得到Y轴变化量
                    float totalDeltaY = fromY - homeY; // 起始Y值减去初始Y值得到总Y轴变化量
                    // Example: home (100, 200), from (130, 500). At animatedValue 350 the ratio is
                    // 150 / 300, so deltaX = 0.5 * 30 + 100 = 115. The divisor is nonzero because
                    // this branch requires fromY != downY.
                    float deltaX = (deltaY / totalDeltaY) * (fromX - homeX) + homeX; // 根据Y轴对应的比例，计算出X轴对应的数值
                    // Adding downX and downY back cancels the subtraction in applyDrag, so the
                    // translation stays relative to the home point, here (15, 150), even if a new
                    // touch moved the down point.
                    applyDrag(deltaX - homeX + downX, animatedValue - homeY + downY);
                    if (animatedValue == homeY) {
                        // A touch that came down meanwhile keeps its down point and its drag.
                        if (downX == homeX && downY == homeY) {
                            downX = 0;
                            downY = 0;
                        }
                        // A new drag may have set state 1 meanwhile; only the animation's own
                        // state 2 is cleared.
                        if (gestureState == 2) {
                            gestureState = 0;
                        }
                    }
                }
            });
            translationAnimator.start();
        } else if (fromX != downX) {
            ValueAnimator translationAnimator = ValueAnimator.ofFloat(fromX, downX);
            translationAnimator.setDuration(300);
            translationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float animatedValue = (float) animation.getAnimatedValue();
                    float deltaX = animatedValue - homeX; // 动画中的X值减去初始X值得到X轴变化量
                    float totalDeltaX = fromX - homeX; // 起始X值减去初始X值得到总X轴变化量
                    // Mirror of the vertical case; totalDeltaX is nonzero since this branch
                    // requires fromX != downX.
                    float deltaY = (deltaX / totalDeltaX) * (fromY - homeY) + homeY; // 根据X轴对应的比例，计算出Y轴对应的数值
                    applyDrag(animatedValue - homeX + downX, deltaY - homeY + downY);
                    if (animatedValue == homeX) {
                        // A touch that came down meanwhile keeps its down point and its drag.
                        if (downX == homeX && downY == homeY) {
                            downX = 0;
                            downY = 0;
                        }
                        if (gestureState == 2) {
                            gestureState = 0;
                        }
                    }
                }
            });
            translationAnimator.start();
        }
    }

    /**
     * Shrinks over a full screen: dy 500 of 2000 gives 0.75, while dy 1600 gives 0.2, raised to
     * the 0.3 floor. Upward offsets keep scale 1.
     */
    private void applyScale(float dy) {
        float scale = 1f;

        // 向下滑动时，根据滑动距离缩小
        if (dy > 0) {
            scale = 1 - (Math.abs(dy) / screenHeight);
        }

        // 将缩放比例限定在0.3和1之间
        scale = Math.min(Math.max(scale, 0.3f), 1.0f);

        // 应用缩放效果到当前页面
        contentView.setScaleX(scale);
        contentView.setScaleY(scale);
    }

    /**
     * Takes absolute raw coordinates and turns them into an offset from the down point, which then
     * sets translation, scale and background together.
     */
    private void applyDrag(float w, float h) {
        float dX = w - downX;
        float dY = h - downY;
        contentView.setTranslationX(dX);
        contentView.setTranslationY(dY);
        applyScale(dY);
        updateBackgroundAlpha(dY);

        // 通知监听器滑动距离变化
        if (scrollDownListener != null) {
            scrollDownListener.onDragMoved(dX, dY);
        }
    }

    /**
     * Matches children by the Integer position stored in their R.id.page_position tag against the
     * boxed current item. Returns null when no child carries the current position.
     */
    public View getCurrentPageView() {
        //如果拖动过程中进行了翻页，那么以翻页结束后展示的为准
        int currentItem = getCurrentItem();
        for (int i = 0; i < this.getChildCount(); i++) {
            View view = this.getChildAt(i);
            if (view.getTag(R.id.page_position).equals(currentItem)) {
                return view;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // Recorded here because a child that consumes ACTION_DOWN keeps it from reaching
            // onTouchEvent.
            case MotionEvent.ACTION_DOWN:
                // 记录下按下时的坐标
                downX = ev.getRawX();
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                //只在可以第一次滑动的时候进行拦截，后面即使中间横着滑了一下别的页面，也没事
                if (canStartVerticalDrag(ev)) {
                    // Returning true takes the rest of the gesture from the child, so later moves
                    // arrive in onTouchEvent.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 记录下按下时的坐标
                downX = ev.getRawX();
                downY = ev.getRawY();
                // 添加滑动事件到速度跟踪器中
                trackVelocity(ev);
                performClick();
                break;
            case MotionEvent.ACTION_MOVE:
                // Once dragging, moves keep being handled even if they turn sideways or upward;
                // the checks only gate the start.
                if (gestureState == 1 || canStartVerticalDrag(ev)) {
                    trackVelocity(ev);
                    if (gestureState != 1) {
                        gestureState = 1;
                        //只在刚开始的时候区分一下，需要将哪个图片跟着move了
                        contentView = getCurrentPageView();
                        if (scrollDownListener != null) {
                            scrollDownListener.onDragStart();
                        }
                    }
                    // Returning without calling super keeps the ViewPager from paging on the same
                    // move.
                    applyDrag(ev.getRawX(), ev.getRawY());
                    return true;
                }
            // A move that is not a drag falls through to here and leaves at the state check, then
            // reaches super.onTouchEvent.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (gestureState != 1) {
                    break;
                }
                // computeYVelocity runs first on each drag release, so the tracker is freed.
                // Dismiss needs a downward fling of 1200 px/s or more, or a drag beyond a quarter
                // screen; with screenHeight 2000, a slow 600 px drag still dismisses.
                float upX = ev.getRawX();
                float upY = ev.getRawY();
                // 计算滑动速度
                if (computeYVelocity() >= 1200 || upY - downY > screenHeight / 4) {
                    if (scrollDownListener != null) {
                        scrollDownListener.onDismiss();
                    }
                } else {
                    animateBack(upX, upY);
                    //如果没超过的话，将图片还原一下
                    if (scrollDownListener != null) {
                        scrollDownListener.onRestore();
                    }
                }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private ScrollDownListener scrollDownListener;

    public void setScrollDownListener(ScrollDownListener scrollDownListener) {
        this.scrollDownListener = scrollDownListener;
    }

    /**
     * Callbacks for the vertical drag: onDragStart once per drag, onDragMoved with the page
     * translation on each move and animation frame, then onRestore or onDismiss on release.
     */
    public interface ScrollDownListener {

        void onDragStart();

        void onDragMoved(float dx, float dy);

        void onRestore();

        void onDismiss();
    }
}
